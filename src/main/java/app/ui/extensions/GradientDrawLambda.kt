/*
 * Draws a fade below an element from a CacheDrawScope. It builds a vertical gradient that runs
 * from the colour to transparent, starting at the bottom edge and extending offsetDp converted to
 * pixels.
 */
package app.ui.extensions

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class GradientDrawLambda(
    val color: Color,
    val offsetDp: Float,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val drawScope = p1 as CacheDrawScope
        // For example, with a height of 100 px, offsetDp of 12 and density 2, the rectangle spans
        // y 100 to 124, so it lies wholly outside the element's bounds.
        return drawScope.onDrawBehind(
            DrawBrushLambda(
                brush = Brush.verticalGradient(
                    0f to color,
                    1f to color.copy(alpha = 0f),
                    startY = drawScope.size.height,
                    endY = drawScope.density * offsetDp + drawScope.size.height
                ),
                offset = Offset(0f, drawScope.size.height),
                size = Size(drawScope.size.width, drawScope.density * offsetDp)
            )
        )
    }
}
