/*
 * Plays the appear-wormhole animation on an AnimationState. It first applies the AppearWormhole
 * preset's initial state with animateTo. Then runWithDelay waits 1412 ms before running a block
 * that starts one animateAsync call per property. Alpha and scale rise to 1, and the wave, side
 * images, body limbs and head parts move to fixed targets. Every target uses FastOutSlowIn easing,
 * and the delayed block works on the same state the preset was applied to.
 */
package app.state

import androidx.compose.animation.core.FastOutSlowInEasing
import kotlinx.coroutines.CoroutineScope

object AppearWormholeAnimation {
    /**
     * This is a member extension named invoke but not marked operator. Callers therefore need
     * AppearWormholeAnimation as a receiver and must call it by name, not as state(scope).
     */
    suspend fun AnimationState.invoke(
        scope: CoroutineScope,
    ) {
        val presets = KojiAnimation.AppearWormhole
        // Applying the preset before the delay makes the delayed animations start from its values.
        this@invoke.animateTo(state = presets.initialState())
        scope.runWithDelay(state = this@invoke, timeMillis = 1412L) {
            // Transition to end state over time
            this@invoke.run {
                animateAsync(alpha, targetValue = 1.0F) { FastOutSlowInEasing }
                animateAsync(scaleX, targetValue = 1.0F) { FastOutSlowInEasing }
                animateAsync(scaleY, targetValue = 1.0F) { FastOutSlowInEasing }

                // Wave image animation
                wave.run {
                    // The ripple settles to 0 while the glow comes up to 1.
                    animateAsync(ripple, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(glow, targetValue = 1.0F) { FastOutSlowInEasing }
                }

                // Side drop images animation
                side.run {
                    // The top and bottom side images end mirrored at -7 and +7.
                    animateAsync(top, targetValue = -7.0F) { FastOutSlowInEasing }
                    animateAsync(bottom, targetValue = 7.0F) { FastOutSlowInEasing }
                }

                // Body animation
                body.run {
                    animateAsync(visibility, targetValue = 1.0F) { FastOutSlowInEasing }
                    // Each limb ends at its own fixed x/y pair, for example the left arm at
                    // (-17.9, 1.24).
                    animateAsync(leftArm.x, targetValue = -17.9F) { FastOutSlowInEasing }
                    animateAsync(leftArm.y, targetValue = 1.24F) { FastOutSlowInEasing }
                    animateAsync(rightArm.x, targetValue = 0.43F) { FastOutSlowInEasing }
                    animateAsync(rightArm.y, targetValue = -19.07F) { FastOutSlowInEasing }
                    animateAsync(leftLeg.x, targetValue = 18.77F) { FastOutSlowInEasing }
                    animateAsync(leftLeg.y, targetValue = -0.5F) { FastOutSlowInEasing }
                    animateAsync(rightLeg.x, targetValue = 0.5F) { FastOutSlowInEasing }
                    animateAsync(rightLeg.y, targetValue = 18.66F) { FastOutSlowInEasing }

                    animateAsync(leftArm.rotation, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(rightArm.rotation, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(leftLeg.rotation, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(rightLeg.rotation, targetValue = 0.0F) { FastOutSlowInEasing }
                    // Limb rotation and alpha both end at 0, while body visibility ends at 1.
                    animateAsync(leftArm.alpha, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(rightArm.alpha, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(leftLeg.alpha, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(rightLeg.alpha, targetValue = 0.0F) { FastOutSlowInEasing }
                }

                // Head animation
                head.run {
                    // Every head feature ends at 0.
                    animateAsync(crown, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(brow, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(jaw, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(cheek, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(nose, targetValue = 0.0F) { FastOutSlowInEasing }
                    animateAsync(chin, targetValue = 0.0F) { FastOutSlowInEasing }
                }
            }
        }
    }
}
