package app.paywall2

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Applies a fixed value of -1 to a layer property.
 */
class NegateRotationBlock : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        // Integer -3600 divided by 3600f gives -1.0f.
        // the layer's horizontal scale: -1 mirrors it, as ReviewBadges' trailing laurel is drawn
        p1.scaleX = - 3600 / 3600f

    }
}
