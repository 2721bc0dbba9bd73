package app.course.ui2

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Sets the layer value to minus half the layer height.
 */
class CenterOffsetLayer: (GraphicsLayerScope) -> Unit {
    /**
     * Example: a 40px high layer gets -20f, shifting it up by half its height.
     */
    override fun invoke(params: GraphicsLayerScope) {
        params.translationY = -params.size.height/2f
    }
}
