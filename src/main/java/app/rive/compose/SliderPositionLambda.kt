/*
 * Serves two callbacks picked by kind, and captured holds a different object for each. For kind 0
 * it is a MutableState whose function receives a String. For any other kind it is a FrameTiming
 * that times a float keyframe spec.
 */
package app.rive.compose

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.MutableState
import app.animation.FrameTiming

// kind selects which of the combined callbacks runs
class SliderPositionLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val state = captured as MutableState<*>
                val value = o as String
                (state.value as (String) -> Any?).invoke(value)
                return Unit
            }
            else -> {
                val scope = captured as FrameTiming
                val config = o as KeyframesSpec.KeyframesSpecConfig<Float>
                with(config) {
                    // Between time(0, 3) and time(0, 5) the value moves linearly from 0 to 0.5,
                    // and the whole spec lasts time(0, 20).
                    durationMillis = scope.time(0, 20)
                    0f at scope.time(0, 3) with LinearEasing
                    0.5f at scope.time(0, 5) with LinearEasing
                }
                return Unit
            }
        }
    }
}
