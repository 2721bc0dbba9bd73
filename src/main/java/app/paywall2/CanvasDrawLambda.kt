/*
 * Draws a 2dp line in the given color across the full width, centered half a stroke below the top
 * so its upper edge meets the top.
 */
package app.paywall2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class CanvasDrawLambda(val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val strokeWidth = with(scope) { 2.dp.toPx() }
        scope.drawLine(
            color = color,
            start = Offset(0f, strokeWidth / 2),
            end = Offset(scope.size.width, strokeWidth / 2),
            strokeWidth = strokeWidth
        )
    }
}
