package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

/**
 * While [visible], covers the element with a placeholder of the surface-variant colour in [shape],
 * inset by [padding]; otherwise draws the element as it is.
 */
fun Modifier.loadingPlaceholder(
    visible: Boolean,
    shape: Shape? = null,
    padding: PaddingValues = PaddingValues(),
): Modifier = composed {
    if (!visible) return@composed this
    val color = MaterialTheme.colorScheme.surfaceVariant
    padding(padding).drawWithContent {
        drawOutline((shape ?: RectangleShape).createOutline(size, layoutDirection, this), color)
    }
}
