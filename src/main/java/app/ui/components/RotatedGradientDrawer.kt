/*
 * Draws content and then a diagonal line over it. The line's length follows an animated progress
 * State that is read on each draw. The class implements the function type `(ContentDrawScope) ->
 * Unit`, so an instance can be passed directly as a `drawWithContent` block.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Dp

class RotatedGradientDrawer(
    private val inset: Dp,
    private val color: Color,
    private val gap: Float,
    private val strokeWidth: Float,
    private val progress: State<Float>
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope): Unit = drawScope.run {
        // The line's full length is the height minus the inset at top and bottom; for example, a
        // 48px height with a 4px inset gives 40px.
        val borderWidth = size.height - inset.toPx() * 2
        // Content is drawn first, so the line paints on top of it.
        drawContent()

        // The line grows with the progress inside a frame rotated by -45 degrees around the center
        rotate(degrees = -45f, pivot = center) {
            // A vertical line runs from `inset` down by `borderWidth * progress`, offset left of
            // center by `gap`, and the -45 degree rotation turns it diagonal. At progress 0, start
            // and end coincide, and with the default butt cap the line is invisible.
            drawLine(
                color       = color,
                start       = Offset(size.center.x - gap, inset.toPx()),
                end         = Offset(size.center.x - gap, borderWidth * progress.value + inset.toPx()),
                strokeWidth = strokeWidth
            )
        }
    }
}
