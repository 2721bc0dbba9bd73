/*
 * Defines the 500 ms vertical bounce of the nudge as Dp keyframes.
 */
package app.course2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.ui.unit.Dp

class NudgeKeyframesSpec : Function1<KeyframesSpec.KeyframesSpecConfig<Dp>, Unit> {
    /**
     * 500 ms: 0 -> 8 -> -4 -> 2 -> 0 dp
     */
    override fun invoke(
        keyframes: KeyframesSpec.KeyframesSpecConfig<Dp>,
    ) {
        // Each using easing applies to the interval that begins at that keyframe, so 0 to 200 ms
        // uses LinearOutSlowInEasing and the later intervals use FastOutSlowInEasing.
        keyframes.run {
            durationMillis = 500
            Dp(0f) at 0 using LinearOutSlowInEasing
            Dp(8f) at 200 using FastOutSlowInEasing
            Dp(-4f) at 350 using FastOutSlowInEasing
            Dp(2f) at 450 using FastOutSlowInEasing
            // Reads durationMillis, so this must stay after the assignment above, or the keyframe
            // lands at the default duration.
            Dp(0f) at keyframes.durationMillis
        }
    }
}
