/*
 * Graphics-layer block that scales uniformly by xpScaleState, anchored vertically at the centre
 * and horizontally at the progress position.
 */
package endstate

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class ProgressScaleLambda(
    private val state: TotalEarnedAnimationValues,
    private val reverse: Boolean,
    private val progress: MutableFloatState
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(gLayer: GraphicsLayerScope) {
        gLayer.scaleX = state.xpScaleState.floatValue
        gLayer.scaleY = state.xpScaleState.floatValue
        // Scale around the current progress position, measured from the left or the right edge
        gLayer.transformOrigin =
            when {
                // For example, with a width of 200 and a progress of 50, the origin x is 0.25 when
                // reversed and 0.75 otherwise.
                reverse ->
                    TransformOrigin(progress.floatValue / gLayer.size.width, 0.5f)
                else ->
                    TransformOrigin((gLayer.size.width - progress.floatValue) / gLayer.size.width, 0.5f)
            }
    }
}
