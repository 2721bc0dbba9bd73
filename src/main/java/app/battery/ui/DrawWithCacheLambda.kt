/*
 * Builds the cached drawing for a node. It makes a circle outline for the current size and a 2 dp
 * stroke, then passes both, with the animation cache, to ContentWithStrokeDrawer for each draw.
 */
package app.battery.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.Stroke
import app.theme.ColorScale

class DrawWithCacheLambda(val cache: AnimationCache, val onDraw: ColorScale) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val outline = CircleShape.createOutline(scope.size, scope.layoutDirection, scope)
        // Multiplying by density turns 2 dp into pixels, for example 6 px at density 3.
        val style = Stroke(width = 2 * scope.density)
        return scope.onDrawWithContent(ContentWithStrokeDrawer(cache, outline, style, onDraw))
    }
}
