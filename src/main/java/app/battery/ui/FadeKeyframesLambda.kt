/*
 * Fade keyframes for a 600 ms animation: 0 through 299 ms, jumping to 1 at 300 ms and holding
 * until 400 ms.
 */
package app.battery.ui

import androidx.compose.animation.core.KeyframesSpec

class FadeKeyframesLambda : ((KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit) {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        with(config) {
            durationMillis = 600
            0.0f at 0
            0.0f at 299
            1.0f at 300
            1.0f at durationMillis - 200
        }
    }
}
