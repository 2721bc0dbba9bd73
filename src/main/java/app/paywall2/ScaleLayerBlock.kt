package app.paywall2

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Sets a layer property to one eighteenth of the layer height.
 */
class ScaleLayerBlock : GraphicsLayerScope.() -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        // low 32 bits of the packed size hold the height
        p1.d(Float.fromBits((p1.b() and 0xffffffffL).toInt()) / 18.0f)

    }
}
