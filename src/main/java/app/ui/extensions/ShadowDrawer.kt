/*
 * Draws the content, then a brush rectangle of the given size whose top edge sits offsetY above
 * the content's top; an offsetY of 8 puts it at y = -8.
 */
package app.ui.extensions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class ShadowDrawer(
    val brush: Brush,
    val offsetY: Float,
    val size: Size
) : (ContentDrawScope) -> Unit {
    override fun invoke(custom: ContentDrawScope) {
        custom.drawContent()
        custom.drawRect(
            brush = this.brush,
            topLeft = Offset(0.0f, -this.offsetY),
            size = this.size
        )
    }
}
