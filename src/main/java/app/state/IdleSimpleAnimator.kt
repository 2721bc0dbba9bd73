/*
 * Loops a simple idle animation. It snaps, rather than animates, into the IdleSimple state. Each
 * 6000-long pass then rocks rotation twice between 0.03 and -0.03 and settles expression openness
 * and spread.
 */
package app.state

import app.ui.components.SpecLambda
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

// Repeats the idle animation until the surrounding scope is cancelled.
suspend fun idleSimple(state: AnimationState) {
    coroutineScope {
        state.snapTo(AnimationType.IdleSimple.createState())
        while (coroutineContext.isActive) {
            AnimationRunner.play(this, state, 6000) { scope ->
                scope.oscillate(state.rotation, Pair(0.03f, -0.03f), 2, scope.duration(6, 0))
                val expression = state.expression
                scope.animate(expression.openness, 1.0f, SpecLambda(scope, 2))
                scope.animate(expression.spread, 0.0f, IdleSimpleSpreadSpec(scope))
            }
        }
    }
}
