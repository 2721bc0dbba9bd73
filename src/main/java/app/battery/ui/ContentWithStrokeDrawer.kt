/*
 * Draws three layers. First a rectangle scaled by the cache's base value, then the content over
 * it, then the outline in the cache's tint. While the fade value is above zero, it adds a second
 * outline scaled by the glow value and faded by it.
 */
package app.battery.ui

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import app.theme.ColorScale

class ContentWithStrokeDrawer(
    val cache: AnimationCache, val content: Outline,
    val stroke: Stroke, val alphaAnimation: ColorScale,
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        val base = cache.baseAlpha
        val fade = cache.fadeAlpha

        val baseScale = base.alpha()
        // Scaling is about the centre, so a value of 0.5 yields a rectangle half as wide and high,
        // still centred.
        scope.withTransform({ scale(baseScale, baseScale, scope.center) }) {
            drawRect(color = alphaAnimation.color(500))
        }
        // The content is drawn after the rectangle so it lies on top of it.
        scope.drawContent()

        scope.drawOutline(content, cache.tint.value, style = stroke)
        // When fade is zero or below, the glow outline is not drawn at all.
        if (fade.alpha() > 0F) {
            val glow = cache.glowAlpha
            val glowScale = glow.alpha()
            scope.withTransform({ scale(glowScale, glowScale, scope.center) }) {
                drawOutline(content, alphaAnimation.color(500).copy(alpha = fade.alpha()), style = stroke)
            }
        }
    }
}
