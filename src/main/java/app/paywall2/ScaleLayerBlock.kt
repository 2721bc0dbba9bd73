package app.paywall2

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Sets a layer property to one eighteenth of the layer height.
 */
class ScaleLayerBlock : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        // the layer's height, set as its vertical translation
        p1.translationY = p1.size.height / 18.0f

    }
}
