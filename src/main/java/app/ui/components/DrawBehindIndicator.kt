/*
 * Draws a horizontal strip in the start color only when the indicator is not round. The strip is
 * inset on both sides by the top-start corner radius, starts 8sp below the top and is 16dp tall.
 */
package app.ui.components

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class DrawBehindIndicator(private val `$isRound`: Boolean, private val `$corner`: CornerBasedShape, private val `$startColor`: Color) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        if (!`$isRound`) {
            // The corner size is resolved against the current draw size, so a percentage-based
            // corner scales with the area.
            val roundSize = `$corner`.topStart.toPx(drawScope.size, drawScope)
            // Strip inset horizontally by the corner radius on both sides.
            val stripWidth = drawScope.size.width - 2 * roundSize
            // Example: with a 100px width and a 10px corner, the strip spans x = 10 to 90, 80px
            // wide.
            val topLeft = Offset(roundSize, with(drawScope) { 8.sp.toPx() })
            val rectSize = Size(stripWidth, with(drawScope) { 16.dp.toPx() })
            drawScope.drawRect(
                color = `$startColor`,
                topLeft = topLeft,
                size = rectSize
            )
        }
    }
}
