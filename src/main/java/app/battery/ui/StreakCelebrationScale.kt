/*
 * Ties banner motion to bannerAlpha: at 0 the layer is offset by scaleStart and scaled by 1.33, at
 * 1 it sits in place at scale 1, and 0.5 with scaleStart 40 gives offset 20 and scale 1.165.
 */
package app.battery.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class StreakCelebrationScale(
    val values: StreakCelebrationAnimationValues,
    val scaleStart: Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.translationY = (1f - this.values.bannerAlpha.floatValue) * this.scaleStart
        val scaleY = (1f - this.values.bannerAlpha.floatValue) * 0.33f + 1f
        graphicsLayer.scaleX = scaleY
        graphicsLayer.scaleY = scaleY
    }
}
