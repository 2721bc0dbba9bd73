/*
 * Draws a node's content, then covers its whole bounds with a brush built from the current
 * MaterialTheme color scheme.
 */
package app.ui.extensions

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush

fun Modifier.DrawModifier(brush: ColorScheme.() -> Brush): Modifier = composed {
    val colorScheme = MaterialTheme.colorScheme
    drawWithContent {
        // The content is drawn first, so the brush paints on top of it.
        drawContent()
        drawRect(brush = colorScheme.brush())
    }
}
