package app.paywall2

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.content.CourseDetails
import app.theme.ColorScale

/**
 * Shared single-argument lambda; [kind] selects the behaviour:
 * 0 draws a dot behind content, 1 adds the course slug to tracked action
 * properties, anything else ignores its float argument and runs the captured action.
 */
class ActionLambda(
    val captured: Any,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Each cast fails with ClassCastException when kind does not match the captured value or
     * argument type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            // Kind 0 draws a circle of radius 8dp in shade 950, centred in the draw area.
            0 -> {
                val palette = captured as ColorScale
                with(arg as DrawScope) {
                    drawCircle(color = palette.shade(950), radius = 8.dp.toPx())
                }
            }
            1 -> {
                val course = captured as CourseDetails
                (arg as MutableMap<String, Any?>)["course_slug"] = course.slug
            }
            else -> {
                val action = captured as () -> Unit
                // The argument must be a Float even though its value is unused.
                arg as Float
                action.invoke()
            }
        }
    }
}
