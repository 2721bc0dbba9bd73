/*
 * Draws one decoration into a DrawScope in a fixed order: a solid circle, then a gradient-filled
 * rectangle, then an optional path, so each later shape paints over the earlier ones.
 */
package app.paywall2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

class BorderDrawLambda(
    private val color: Color,
    private val radius: Float,
    private val center: Offset,
    private val fillBrush: Brush,
    private val highlight: Rect,
    private val marker: Path?,
    private val markerBrush: Brush
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        p1.drawCircle(color = color, radius = radius, center = center)
        p1.drawRect(brush = fillBrush, topLeft = highlight.topLeft, size = highlight.size)
        // With no marker path only the circle and the rectangle are drawn, and markerBrush goes
        // unused.
        if (marker != null) {
            p1.drawPath(path = marker, brush = markerBrush)
        }
    }
}
