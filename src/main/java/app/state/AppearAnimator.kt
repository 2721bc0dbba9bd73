/*
 * Plays the appear animation once. The state first animates into the Appear starting state. Then a
 * single timeline of length 667 resets it and drives alpha, scale, glow and the expression's
 * openness and closed values toward their targets.
 */
package app.state

import app.ui.animation.AnimationLambda
import kotlinx.coroutines.coroutineScope

suspend fun appear(state: AnimationState) {
    coroutineScope {
        // This is called before play, so the timeline begins from the Appear state.
        state.animateTo(AnimationType.Appear.createState())
        AnimationRunner.play(this, state, 667) { scope ->
            AnimationRunner.reset(scope, state)
            scope.animate(state.alpha, 1.0f, AppearAlphaSpec(scope))
            scope.animate(state.scale, 1.0f, AppearScaleSpec(scope))
            scope.animate(state.glow, 1.0f, AnimationLambda(scope, 1))
            scope.atFrames(0, 11) { it.expression.visible.value = true }
            val expression = state.expression
            scope.animate(expression.openness, 1.0f, AppearOpennessSpec(scope))
            scope.animate(expression.closed, 0.0f, AppearClosedSpec(scope))
        }
    }
}
