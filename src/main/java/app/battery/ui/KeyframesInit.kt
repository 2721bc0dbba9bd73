/*
 * Used as the configuration block of a keyframes spec: kind 0 sets the duration to 0 ms, so an
 * animation using it finishes at once.
 */
package app.battery.ui

import androidx.compose.animation.core.KeyframesSpec

class KeyframesInit(val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val keyframes = p1 as KeyframesSpec.KeyframesSpecConfig<*>
                keyframes.durationMillis = 0
            }
            else -> {
            }
        }
    }
}
