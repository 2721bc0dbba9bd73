/*
 * Draws the shadow and then the fill for one shape path. Inside a clip that excludes the shape, it
 * shifts the path by the elevation and paints it, so only the part of the shadow sticking out past
 * the shape shows. The brush fill is then drawn unshifted over the shape.
 */
package app.ui.extensions

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.DpOffset

class ShadowDrawBehind(
    private val path: Path,
    private val brush: Brush?,
    private val elevation: State<DpOffset>,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // The shadow is the shape shifted by the elevation, drawn only outside the shape itself
            clipPath(path, ClipOp.Difference) {
                translate(elevation.value.x.toPx(), elevation.value.y.toPx()) {
                    // With a translucent color and a brush present, the brush is painted first, so
                    // the color blends over a shifted copy of the fill instead of the background.
                    if (brush != null && color.alpha < 1.0f) {
                        drawPath(path, brush)
                    }
                    drawPath(path, color)
                }
            }
            // Without a brush, only the shadow is drawn and the shape's own area stays unpainted.
            if (brush != null) {
                drawPath(path, brush)
            }
        }
    }
}
