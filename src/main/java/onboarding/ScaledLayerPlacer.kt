/*
 * Scales the title's graphics layer from 1.0 at fraction 0 to 0.75 at fraction 1. The scaling
 * pivots on the top-left corner, so the placed position stays fixed.
 */
package onboarding

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.lerp

internal class ScaledLayerPlacer(
    private val scaleFraction: Float,
    private val size: Constraints,
    private val maxWidth: Int,
    private val placeable: Placeable,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        val target = lerp(
            start = 1.0f,
            stop = 0.75f,
            fraction = scaleFraction,
        )
        // Scale down further if the title would run past the available width.
        val width = size.maxWidth.toFloat() / (maxWidth + placeable.width)
        var scale = target
        // The smaller value wins. For example, max width 300, x 120 and width 240 give 0.833,
        // which replaces the target of 1.0 at fraction 0.
        if (!(width > scale)) {
            scale = width
        }
        layer.scaleX = scale
        layer.scaleY = scale
        layer.transformOrigin = TransformOrigin(0.0f, 0.0f)
    }
}
