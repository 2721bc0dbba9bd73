/*
 * Runs one of two callbacks, chosen by kind. Kind 0 casts the captured value to a ContentType and
 * assigns it to the receiver's semantics. Any other kind treats the captured value as a
 * FrameTiming and fills a float keyframes spec. If the captured or receiver value has a different
 * type, the cast throws ClassCastException.
 */
package app.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import app.animation.FrameTiming

// Shared lambda body: kind 0 sets the content type semantics, any other kind configures the keyframes.
class PagerIndicatorLambda(private val captured: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val contentType = captured as ContentType
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.contentType = contentType
            }
            else -> {
                val timeline = captured as FrameTiming
                @Suppress("UNCHECKED_CAST")
                val timing = receiver as KeyframesSpec.KeyframesSpecConfig<Float>
                with(timing) {
                    // The duration and every keyframe time come from timeline.time. The value
                    // stays 0 through the (7, 20) mark, dips to -0.1, then rises to 0.22.
                    durationMillis = timeline.time(9, 3)
                    0f at timeline.time(0, 2)
                    // The easing set on a keyframe applies to the segment that starts at that
                    // keyframe.
                    0f at timeline.time(7, 20) using LinearEasing
                    -0.1f at timeline.time(8, 1) using FastOutSlowInEasing
                    0.22f at timeline.time(8, 11) using FastOutSlowInEasing
                }
            }
        }
    }
}
