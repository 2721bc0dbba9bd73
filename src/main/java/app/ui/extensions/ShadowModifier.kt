/*
 * Draws a shadow behind content for a drawWithCache-style block: the paint is set up once per
 * cache pass, and each draw traces the shape's outline with it.
 */
package app.ui.extensions

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

public class ShadowModifier(
    private val radius: () -> Dp,
    private val color: () -> Color,
    private val shape: Shape
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // A transparent fill leaves only the shadow layer visible.
        frameworkPaint.color = Color.Transparent.toArgb()
        val radiusDp = radius()
        // The radius is converted from dp to pixels, so 4.dp at density 2.5 gives a 10px blur;
        // zero offsets center the shadow on the outline.
        frameworkPaint.setShadowLayer(drawScope.density * radiusDp.value, 0.0f, 0.0f, color().toArgb())
        return drawScope.onDrawBehind {
            drawIntoCanvas { canvas ->
                canvas.drawOutline(shape.createOutline(size, layoutDirection, this), paint)
            }
        }
    }
}
