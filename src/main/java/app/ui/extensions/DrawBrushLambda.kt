/*
 * Fills a single rectangle with the brush, at a fixed top-left offset and size, both in pixels;
 * GradientDrawLambda hands it to onDrawBehind.
 */
package app.ui.extensions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBrushLambda(
    val brush: Brush,
    val offset: Offset,
    val size: Size,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(
            brush = brush,
            topLeft = offset,
            size = size
        )
    }
}
