/*
 * Paints layered background art into a DrawScope in a fixed order: a rectangle from rectBrush, two
 * brush-filled paths, then two colored paths that share one DrawStyle. Each later draw paints over
 * the earlier ones.
 */
package app.paywall2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

// Background brush, two brush-filled paths, then two outlines sharing one style.
class DrawBehindLambda(
    val rectBrush: Brush,
    val fillPath: Path,
    val fillBrush: Brush,
    val fillPath2: Path,
    val fillBrush2: Brush,
    val path: Path,
    val color: Color,
    val pathStyle: DrawStyle,
    val path2: Path,
    val color2: Color,
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        // With no size given, the rectangle fills the whole draw area, so it has to come first or
        // it would cover the paths.
        p1.drawRect(brush = rectBrush)
        p1.drawPath(path = fillPath, brush = fillBrush)
        p1.drawPath(path = fillPath2, brush = fillBrush2)

        p1.drawPath(
            path = path,
            color = color,
            style = pathStyle
        )
        p1.drawPath(
            path = path2,
            color = color2,
            style = pathStyle
        )
    }
}
