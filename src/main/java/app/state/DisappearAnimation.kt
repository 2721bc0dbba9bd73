/*
 * Plays the disappear animation for the wrapped AnimationState when invoked in a CoroutineScope.
 * It applies the Disappear preset's initial state, then runWithDelay waits 667 ms before starting
 * animateAsync calls. These fade the figure out, grow it slightly and send the body limbs to fixed
 * targets. The value class holds no state beyond the wrapped AnimationState.
 */
package app.state

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import kotlinx.coroutines.CoroutineScope

/**
 * Because it implements the suspend CoroutineScope.() -> Unit type, an instance can be passed
 * directly wherever such a block is expected, for example to launch.
 */
@JvmInline
value class DisappearAnimation(
    val animState: AnimationState,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        val param = KojiAnimation.Disappear.initialState()
        animState.animateTo(state = param)
        scope.runWithDelay(
            state = animState,
            timeMillis = 667L,
            block = {
                // Transition to end state over time
                animState.run {
                    // Alpha fades at a constant rate, while both scales use FastOutLinearIn, so
                    // the growth to 1.1 speeds up toward the end.
                    animateAsync(
                        alpha,
                        targetValue = 0.0F,
                        easingFunction = { LinearEasing },
                    )
                    animateAsync(
                        scaleX,
                        targetValue = 1.1F,
                        easingFunction = { FastOutLinearInEasing },
                    )
                    animateAsync(
                        scaleY,
                        targetValue = 1.1F,
                        easingFunction = { FastOutLinearInEasing },
                    )

                    // Body animation
                    body.run {
                        // Body visibility goes to 0 and each limb moves to its own x/y pair; head
                        // parts and limb alpha are not animated here.
                        animateAsync(visibility, targetValue = 0.0F) { FastOutSlowInEasing }
                        animateAsync(leftArm.x, targetValue = 8.72F) { FastOutSlowInEasing }
                        animateAsync(leftArm.y, targetValue = -48.3F) { FastOutSlowInEasing }
                        animateAsync(rightArm.x, targetValue = 42.48F) { FastOutSlowInEasing }
                        animateAsync(rightArm.y, targetValue = 5.9F) { FastOutSlowInEasing }
                        animateAsync(leftLeg.x, targetValue = -17.73F) { FastOutSlowInEasing }
                        animateAsync(leftLeg.y, targetValue = 32.55F) { FastOutSlowInEasing }
                        animateAsync(rightLeg.x, targetValue = -43.3F) { FastOutSlowInEasing }
                        animateAsync(rightLeg.y, targetValue = -18.77F) { FastOutSlowInEasing }

                        animateAsync(leftArm.rotation, targetValue = 0.0F) { FastOutSlowInEasing }
                        animateAsync(rightArm.rotation, targetValue = 0.0F) { FastOutSlowInEasing }
                        animateAsync(leftLeg.rotation, targetValue = 0.0F) { FastOutSlowInEasing }
                        animateAsync(rightLeg.rotation, targetValue = 0.0F) { FastOutSlowInEasing }
                    }
                }
            }
        )
    }
}
