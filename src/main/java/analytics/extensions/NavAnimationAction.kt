package analytics.extensions

import app.animation.FrameTiming
import app.animation.IconAnimation
import app.util.putIfNotNull

/**
 * Kind 0 tags a navigation event; any other kind builds rotation keyframes for an icon animation.
 */
class NavAnimationAction (
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
) : (Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        // A null from is left out of the map rather than stored as null.
        val from = first as String?
        val source = second as NavigationSource
        val map = arg as MutableMap<String, Any?>
        map.putIfNotNull("from", from)
        map["nav_type"] = source.value
        Unit
      }
      else -> {
        val timing = first as FrameTiming
        val animation = second as IconAnimation
        val config = arg as y.S_2.b_2<Float>
        // Total duration is timing.time(1, 2); the first keyframe starts from the icon's current
        // rotation.
        config.a = timing.time(1, 2)
        val start = config.a(0, animation.state.rotation.value)
        val easing = y.C_2.d
        start.b = easing
        // Keyframes come in pairs holding one value; the eased second frame of each pair sets the
        // curve into the next value.
        config.a(timing.time(0, 1), 0.4f)
        config.a(timing.time(0, 2), 0.4f).b = easing
        config.a(timing.time(0, 3), 0.86f)
        config.a(timing.time(0, 5), 0.86f).b = easing
        config.a(timing.time(0, 8), -0.64f)
        config.a(timing.time(0, 10), -0.64f).b = easing
        config.a(timing.time(0, 11), -0.37f)
        config.a(timing.time(0, 21), -0.37f).b = easing
        config.a(timing.time(0, 22), -0.7f)
        config.a(timing.time(1, 0), -0.7f).b = easing
        Unit
      }
    }
  }

}
