/*
 * Draws a vector painter at a fixed offset, tinted with the current colour. The canvas is shifted
 * before the draw and shifted back afterwards.
 */
package app.battery.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorPainter

class BehindPainterDrawer(
    val offsetX: Float, val offsetY: Float,
    val painter: VectorPainter, val drawSize: Size, val tintState: State<Color>,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        scope.drawContext.transform.translate(offsetX, offsetY)
        try {
            // SrcIn keeps the vector's shape but swaps its colours for the tint. The tint is read
            // at draw time.
            with(painter) { scope.draw(drawSize, 1f, BlendModeColorFilter(tintState.value, BlendMode.SrcIn)) }
        } finally {
            // Sits in finally so the offset is undone even if drawing throws. Otherwise later
            // drawing in this scope would stay shifted.
            scope.drawContext.transform.translate(-offsetX, -offsetY)
        }
    }
}
