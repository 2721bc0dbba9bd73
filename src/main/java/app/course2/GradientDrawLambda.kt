package app.course2

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Solid color down to `inset` dp above the bottom edge, then fading out to transparent.
class GradientDrawLambda(
    private val color: Color,
    private val inset: Float,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(cacheDrawScope: CacheDrawScope) = cacheDrawScope.run {
        // Gradient stop as a fraction of height where the fade begins; with a height of 400 px,
        // density 2 and inset 50, the stop lands at (400 - 100) / 400 = 0.75.
        val offset = (cacheDrawScope.size.height - cacheDrawScope.density * inset) / cacheDrawScope.size.height
        val brush = Brush.verticalGradient(offset to color, 1f to color.copy(alpha = 0f))
        // The brush is built once per cache pass and reused for every draw until the size or state
        // changes.
        cacheDrawScope.onDrawBehind(DrawBehindLambda(brush))
    }
}
