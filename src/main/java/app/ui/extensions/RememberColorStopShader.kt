package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Written from its caller (CourseCard): how many stripes a ColorStopShader draws. */
enum class ColorStopShaderSize(val stripes: Int) { SMALL(12), LARGE(6) }

/**
 * Written from its caller (CourseCard): a diagonal striped brush alternating [first] and
 * [second], remembered while its colours and size stay the same.
 */
@Composable
fun rememberColorStopShader(first: Color, second: Color, size: ColorStopShaderSize): Brush =
    remember(first, second, size) {
        val stops = ArrayList<Pair<Float, Color>>()
        for (i in 0 until size.stripes) {
            val color = if (i % 2 == 0) first else second
            stops += (i.toFloat() / size.stripes) to color
            stops += ((i + 1).toFloat() / size.stripes) to color
        }
        ColorStopShader(stops.toTypedArray())
    }
