/*
 * Defines a 300 ms float keyframe curve.
 */
package app.battery.ui

import androidx.compose.animation.core.KeyframesSpec

class PulseKeyframesSpec : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {

    override fun invoke(it: KeyframesSpec.KeyframesSpecConfig<Float>) {
        it.durationMillis = 300
        with(it) {
            // Starts at 1 and dips to 0.8 by 50 ms. It holds until 200 ms, returns to 1 at 250 ms,
            // and stays there to the end.
            1F at 0
            0.8F at 50
            0.8F at 200
            1F at 250
        }
    }
}
