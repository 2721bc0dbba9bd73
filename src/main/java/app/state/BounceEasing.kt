package app.state

import androidx.compose.animation.core.KeyframesSpec
import app.animation.FrameTiming

/** Keyframe chains of the bounce animations: each call puts one value and hands the next one on. */
object BounceEasing {
    /** Puts [value] at frame [frames] of second [seconds] in [config] and returns [next]. */
    @JvmStatic
    fun setKeyframeAndReturn(seconds: Int, frames: Int, config: KeyframesSpec.KeyframesSpecConfig<Float>, value: Float, next: Float): Float {
        with(config) { value at FrameTiming.frameTime(seconds, frames) }
        return next
    }
}
