package app.responsive

import android.content.res.Configuration
import androidx.compose.animation.core.Easing

/**
 * A value (in dp) that follows the screen width: [values]' first up to [widths]' first, its last
 * from [widths]' last, eased in between and kept on [values]' step.
 */
fun screenWidthLerp(configuration: Configuration, widths: IntRange, values: IntProgression, easing: Easing): Float {
    val span = (widths.last - widths.first).coerceAtLeast(1)
    val fraction = ((configuration.screenWidthDp - widths.first).toFloat() / span).coerceIn(0f, 1f)
    val value = values.first + easing.transform(fraction) * (values.last - values.first)
    val step = values.step.coerceAtLeast(1)
    return (values.first + Math.round((value - values.first) / step) * step).toFloat()
}
