package app.ui.extensions

import android.content.res.Configuration
import androidx.compose.animation.core.Easing
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A width that follows the screen's width (written from its callers): [values]' first below
 * [widths], its last above, and in between the value at the eased fraction, rounded to the
 * values' step.
 */
fun scaleForScreenWidth(configuration: Configuration, widths: IntRange, values: IntProgression, easing: Easing): Dp {
    val span = (widths.last - widths.first).coerceAtLeast(1)
    val fraction = ((configuration.screenWidthDp - widths.first).toFloat() / span).coerceIn(0f, 1f)
    val steps = (values.last - values.first) / values.step
    return (values.first + Math.round(easing.transform(fraction) * steps) * values.step).dp
}
