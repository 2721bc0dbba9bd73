/*
 * Is the per-frame draw step that ShimmerDrawWithCache builds: all the geometry arrives
 * ready-built, so drawing only reads the animated float and then clips, transforms and fills two
 * rectangles.
 */
package app.ui.extensions

import androidx.compose.runtime.FloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform

/**
 * Draws the two shine bands clipped to [paint], moved right by [alphaState] times [alpha]
 * and rotated 30 degrees around [color].
 */
internal class ShimmerDrawBehind(
    private val paint: Path,
    private val alphaState: FloatState,
    private val alpha: Float,
    private val color: Offset,
    private val brush: Brush,
    private val offset: Offset,
    private val size: Size,
    private val offset2: Offset,
    private val size2: Size,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.clipPath(paint) {
            withTransform({
                // A width of 100 px gives a distance of 300 px, so progress 0.5 shifts the bands
                // 150 px from their start at x = -100.
                translate(left = alphaState.floatValue * alpha)
                rotate(30.0f, color)
            }) {
                // The qualifier is needed because DrawScope's own size, the drawing bounds, would
                // otherwise shadow this field.
                drawRect(brush, offset, this@ShimmerDrawBehind.size)
                drawRect(brush, offset2, size2)
            }
        }
    }
}
