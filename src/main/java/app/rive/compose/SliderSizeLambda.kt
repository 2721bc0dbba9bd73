/*
 * Serves two callbacks picked by kind: kind 0 forwards a RiveEvent to the function held in the
 * captured MutableState, and any other kind fills in a float keyframe spec for a size.
 */
package app.rive.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.runtime.MutableState
import app.animation.FrameTiming
import app.rive.runtime.kotlin.core.RiveEvent

// kind selects which of the combined callbacks runs
class SliderSizeLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val state = captured as MutableState<*>
                val event = o as RiveEvent
                (state.value as (RiveEvent) -> Any?).invoke(event)
                return Unit
            }
            else -> {
                // In any other kind captured must be a FrameTiming.
                val scope = captured as FrameTiming
                val config = o as KeyframesSpec.KeyframesSpecConfig<Float>
                with(config) {
                    // The value holds at 0.82 from 0 until time(1, 3). It then eases with
                    // FastOutSlowInEasing to 1.05 at time(1, 5), inside a total of time(1, 8).
                    durationMillis = scope.time(1, 8)
                    0.82f at 0
                    0.82f at scope.time(1, 3) with FastOutSlowInEasing
                    1.05f at scope.time(1, 5) with FastOutSlowInEasing
                }
                return Unit
            }
        }
    }
}
