/*
 * Copies the celebration's current textAlpha into a graphics layer's alpha each time the layer
 * block runs.
 */
package app.battery.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class StreakCelebrationAlpha(
    val values: StreakCelebrationAnimationValues
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = this.values.textAlpha.floatValue
    }
}
