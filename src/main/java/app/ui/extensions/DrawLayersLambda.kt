/*
 * Fills the whole draw area twice, first with one brush and then with the other, so the second
 * brush paints over the first wherever it is opaque.
 */
package app.ui.extensions

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.Unit

class DrawLayersLambda(
    val first: Brush,
    val second: Brush,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val drawScope = p1 as DrawScope
        drawScope.drawRect(brush = first)
        drawScope.drawRect(brush = second)
        return Unit
    }
}
