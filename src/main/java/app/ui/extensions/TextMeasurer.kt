/*
 * Measures how wide a string renders in this TextStyle and returns that width in dp, remembering
 * the result for each text, measurer, density and style.
 */
package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TextStyle.measureTextWidth(
    text: String
): Dp {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Blank text returns 0.dp without being measured.
    if (text.isBlank()) {
        return 0.dp
    }
    return remember(text, textMeasurer, density, this) {
        with(density) {
            val textLayoutResult = textMeasurer.measure(
                text = AnnotatedString(text),
                style = this@measureTextWidth
            )
            // The layout width is in pixels; toDp divides by density, so 300px at density 3
            // becomes 100.dp.
            textLayoutResult.size.width.toDp()
        }
    }
}
