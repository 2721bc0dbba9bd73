/*
 * Paints the whole draw area with the given brush, usable as a drawing callback.
 */
package app.course2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBehindLambda(
    private val brush: Brush,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = drawScope.run {
        drawRect(brush)
    }
}
