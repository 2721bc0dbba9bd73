/*
 * Loops the idle animation: each delayed round starts a tilt oscillation and moves mirrored arches
 * and the two cards toward fixed targets, with a completion callback for each.
 */
package app.state

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

// Replays the idle animation in rounds of 3 seconds while the scope is active.
internal suspend fun idleWave(animationState: AnimationState) = coroutineScope {
    // isActive is checked only between rounds, so cancelling the caller ends the loop after the
    // current round. coroutineScope returns only once its children finish.
    while (isActive) {
        runWithDelay(animationState, delay = 3_000) {
            oscillateAsync(
                holder = animationState.tilt,
                deltaRange = 0f to -0.06f,
                periodMs = 3000
            )
            val arches = animationState.arches
            animateAsync(
                holder = arches.left,
                target = -0.28f,
                onComplete = OrbitSequenceA(this, animationState)
            )
            animateAsync(
                holder = arches.right,
                target = 0.28f,
                onComplete = OrbitSequenceB(this, animationState)
            )
            val cards = animationState.cards
            animateAsync(
                holder = cards.front,
                target = 0.85f,
                onComplete = CardEnterTransition(this, animationState)
            )
            animateAsync(
                holder = cards.back,
                target = 0.25f,
                onComplete = CardExitTransition(this, animationState)
            )
        }
    }
}
