/*
 * Function object with two behaviors picked by kind. Kind 0 writes the navigation origin and type
 * into an analytics map. Any other kind fills a Float keyframe spec with a rotation wobble for an
 * icon. The captured values and the argument are cast on each call and must match the kind.
 */
package analytics.extensions

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import app.animation.FrameTiming
import app.animation.IconAnimation
import app.util.putIfNotNull

class NavAnimationAction (
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
) : (Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val from = first as String?
        val source = second as NavigationSource
        val map = arg as MutableMap<String, Any?>
        // from is written only when present, while nav_type is always set from the given source.
        map.putIfNotNull("from", from)
        map["nav_type"] = source.value
        Unit
      }
      else -> {
        val timing = first as FrameTiming
        val animation = second as IconAnimation
        val config = arg as KeyframesSpec.KeyframesSpecConfig<Float>
        // The total duration is timing.time(1, 2). Every keyframe after it is placed with the same
        // helper.
        config.durationMillis = timing.time(1, 2)
        // Rotation starts from the icon's current value, so the wobble begins without a jump.
        val start = with(config) { animation.state.rotation.value at 0 }
        val easing = LinearEasing
        with(config) { start using easing }
        // Each value is held by a pair of keyframes before it moves to the next. For example, 0.4
        // holds from time(0, 1) to time(0, 2), and the final -0.7 holds from time(0, 22) to
        // time(1, 0). Each using sets the easing of the segment that starts there.
        with(config) { 0.4f at timing.time(0, 1) }
        with(config) { 0.4f at timing.time(0, 2) using easing }
        with(config) { 0.86f at timing.time(0, 3) }
        with(config) { 0.86f at timing.time(0, 5) using easing }
        with(config) { -0.64f at timing.time(0, 8) }
        with(config) { -0.64f at timing.time(0, 10) using easing }
        with(config) { -0.37f at timing.time(0, 11) }
        with(config) { -0.37f at timing.time(0, 21) using easing }
        with(config) { -0.7f at timing.time(0, 22) }
        with(config) { -0.7f at timing.time(1, 0) using easing }
        Unit
      }
    }
  }

}
