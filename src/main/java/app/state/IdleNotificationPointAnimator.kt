/*
 * Loops the notification-point idle animation. After animating into the IdleNotificationPoint
 * state, it replays a 6167-long timeline while the coroutine stays active. Each pass swings
 * rotation, pose offset, pose angle and expression curve twice between two values. It also eases
 * expression shift, openness and spread to fixed targets, without resetting first.
 */
package app.state

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

// Repeats the idle animation until the surrounding scope is cancelled.
suspend fun idleNotificationPoint(state: AnimationState) {
    coroutineScope {
        state.animateTo(AnimationType.IdleNotificationPoint.createState())
        while (coroutineContext.isActive) {
            AnimationRunner.play(this, state, 6167) { scope ->
                val duration = scope.duration(6, 4)
                scope.oscillate(state.rotation, Pair(-0.08f, -0.03f), 2, duration)
                val pose = state.pose
                scope.oscillate(pose.offset, Pair(1.0f, -4.0f), 2, duration)
                scope.oscillate(pose.angle, Pair(-17.0f, -10.0f), 2, duration)
                val expression = state.expression
                scope.oscillate(expression.curve, Pair(-0.45f, -0.6f), 2, duration)
                scope.animate(expression.shift, -0.05f, IdleNotificationShiftSpec(scope))
                scope.animate(expression.openness, 0.85f, IdleNotificationOpennessSpec(scope))
                scope.animate(expression.spread, 0.35f, IdleNotificationSpreadSpec(scope))
            }
        }
    }
}
