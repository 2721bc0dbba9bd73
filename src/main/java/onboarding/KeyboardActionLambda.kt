/*
 * Puts two unrelated callbacks behind one function type, chosen by variant. Variant 0 runs the
 * stored action and ignores the keyboard scope. Any other value configures a float keyframe
 * animation from the FrameTiming target.
 */
package onboarding

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import app.animation.FrameTiming

class KeyboardActionLambda(
    val target: Any?,
    val variant: Int,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                val action = target as Function0<*>
                input as KeyboardActionScope
                action.invoke()
            }
            else -> {
                val state = target as FrameTiming
                val config = input as KeyframesSpec.KeyframesSpecConfig<Float>
                config.durationMillis = state.time(0, 11)
                // The value reaches 1.0 at time(0, 5), before the total duration of time(0, 11)
                // set just above.
                with(config) { 1.0f at state.time(0, 5) using FastOutSlowInEasing }
            }
        }
        return Unit
    }
}
