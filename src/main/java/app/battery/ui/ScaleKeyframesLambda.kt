/*
 * Scale keyframes for two variants: variant 0 holds at 1, then grows to 1.25, and any other
 * variant pops from 0 to 1 and back.
 */
package app.battery.ui

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearOutSlowInEasing

class ScaleKeyframesLambda(private val variant: Int) : ((KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit) {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        with(config) {
            when (variant) {
                0 -> {
                    // Holds 1.0 for 300 ms, eases up to 1.25 by 500 ms and holds there until 600
                    // ms.
                    durationMillis = 600
                    1.0f at 0
                    1.0f at 300 using LinearOutSlowInEasing
                    1.25f at durationMillis - 100
                    1.25f at durationMillis
                }
                else -> {
                    // Eases from 0 to 1 by 200 ms, holds until 300 ms, then eases back to 0 at 500
                    // ms.
                    durationMillis = 500
                    0.0f at 0 using LinearOutSlowInEasing
                    1.0f at 200
                    1.0f at 300 using LinearOutSlowInEasing
                    0.0f at durationMillis
                }
            }
        }
    }
}
