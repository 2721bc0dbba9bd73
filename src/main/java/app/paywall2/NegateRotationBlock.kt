package app.paywall2

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Applies a fixed value of -1 to a layer property.
 */
class NegateRotationBlock : GraphicsLayerScope.() -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        // Integer -3600 divided by 3600f gives -1.0f.
        p1.i(- 3600 / 3600f)

    }
}
