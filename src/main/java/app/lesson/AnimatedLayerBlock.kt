package app.lesson

import androidx.compose.ui.graphics.GraphicsLayerScope

// Fades the button in and slides it up by its own height as it appears.
class AnimatedLayerBlock(@JvmField val values: PostCheckoutAnimationValues) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.alpha = values.buttonVisibility.floatValue
        // At visibility 0 the button sits one full height lower; at 0.5 with a 100px height it is
        // 50px lower.
        graphicsLayerScope.translationY = (1f - values.buttonVisibility.floatValue) * graphicsLayerScope.size.height
    }
}
