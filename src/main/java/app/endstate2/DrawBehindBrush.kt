package app.endstate2

import androidx.compose.runtime.FloatState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws the gradient behind content.
 *
 * @param brush The gradient brush to apply
 * @param alpha Alpha transparency factor
 */
class DrawBehindBrush(
    private val brush: Brush,
    private val alpha: FloatState
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // Reading floatValue here, at draw time, means alpha changes redraw without recomposition.
        val alphaValue = alpha.floatValue

        drawScope.drawRect(
            brush = brush,
            alpha = alphaValue
        )
    }
}
