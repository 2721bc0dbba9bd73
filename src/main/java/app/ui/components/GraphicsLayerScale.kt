package app.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope

object GraphicsLayerScale : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Uniform scale relative to the 200x200 reference size.
        val scale = graphicsLayer.size.width / IndicatorSizes.sizeLarge.width
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale
    }
}
