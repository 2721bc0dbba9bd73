/*
 * Plays the into-node animation once. After moving into the AppearDisappearIntoNode state, one
 * 1000-long timeline resets the state, fades alpha to 0, shrinks scale to 0.77 and raises stretch,
 * rotation and glow.
 */
package app.state

import app.deeplink.LayoutLambda
import kotlinx.coroutines.coroutineScope

suspend fun appearDisappearIntoNode(state: AnimationState) {
    coroutineScope {
        state.animateTo(AnimationType.AppearDisappearIntoNode.createState())
        AnimationRunner.play(this, state, 1000) { scope ->
            AnimationRunner.reset(scope, state)
            scope.animate(state.alpha, 0.0f, IntoNodeAlphaSpec(scope))
            scope.animate(state.stretch, 1.0f, IntoNodeStretchSpec(scope))
            scope.animate(state.rotation, 0.55f, IntoNodeRotationSpec(scope))
            scope.animate(state.scale, 0.77f, LayoutLambda(scope, 1))
            scope.animate(state.glow, 1.0f, IntoNodeGlowSpec(scope))
        }
    }
}
