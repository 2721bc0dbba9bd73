/*
 * The draw-cache step for a top shadow. It converts shadowHeight from dp to pixels, for example 8
 * at density 3 gives 24 px. It builds a gradient from transparent to 10% black that runs from that
 * height above the top edge down to the edge. The brush, the height and a size with the content's
 * width are passed to TopShadowModifiers.
 */
package app.ui.extensions

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class TopShadowLambda(
    val shadowHeight: Float
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        val shadowHeight = drawScope.density * shadowHeight
        return drawScope.onDrawWithContent(
            TopShadowModifiers(
                Brush.verticalGradient(
                    0f to Color.Black.copy(alpha = 0f),
                    0.80f to Color.Black.copy(alpha = 0.03f),
                    1f to Color.Black.copy(alpha = 0.1f),
                    startY = -shadowHeight,
                    endY = 0f
                ),
                shadowHeight,
                drawScope.size.copy(height = shadowHeight)
            )
        )
    }
}
