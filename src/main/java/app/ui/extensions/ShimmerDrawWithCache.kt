package app.ui.extensions

import androidx.compose.runtime.FloatState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline

/**
 * Builds the shimmer geometry once per size: a wide and a thin band that start left of the
 * bounds, plus the pivot and distance used to rotate and move them across the clipped shape.
 */
internal class ShimmerDrawWithCache(
    private val baseColor: Color,
    private val brush: Shape,
    private val animatedProgress: FloatState,
) : (CacheDrawScope) -> DrawResult {
    /**
     * A new Path is built on each call; drawWithCache calls this again only when the size or read
     * state changes, so the geometry is not rebuilt every frame.
     */
    override fun invoke(cacheDrawScope: CacheDrawScope): DrawResult {
        val currentOutline = Path()
        currentOutline.addOutline(
            brush.createOutline(cacheDrawScope.size, cacheDrawScope.layoutDirection, cacheDrawScope)
        )
        // The bands are four times the height so that, once rotated 30 degrees, they still cover
        // the full height of the bounds. For example, density 2 and size 200x40 give a 100x160
        // band.
        val bandSize = Size(cacheDrawScope.density * 50, cacheDrawScope.size.height * 4)
        val thinBandSize = bandSize.copy(width = cacheDrawScope.density * 25)
        // Starts one full width left of the bounds and is centred vertically. With the example
        // above this is (-200, -60).
        val topLeft = Offset(-cacheDrawScope.size.width, (cacheDrawScope.size.height - bandSize.height) / 2)
        // The thin band sits 8dp right of the wide band's right edge: 16 + 100 - 200 = -84.
        val thinTopLeft = topLeft.copy(x = cacheDrawScope.density * 8 + (bandSize.width + topLeft.x))
        // Centre of both bands together, used as the rotation pivot.
        val pivot = Offset(
            topLeft.x + (thinBandSize.width + thinTopLeft.x - topLeft.x) / 2,
            topLeft.y + bandSize.height / 2,
        )
        // Progress 0..1 is scaled by this value in ShimmerDrawBehind. With width 200 the bands
        // move 600px in total.
        val travelDistance = 2 * cacheDrawScope.size.width + cacheDrawScope.size.width
        // The alpha falls from 0.25 to 0.11 across each band's own width, so both bands fade
        // toward their right side.
        val specularBrush = Brush.horizontalGradient(
            0f to baseColor.copy(alpha = 0.25f),
            1f to baseColor.copy(alpha = 0.11f),
        )
        return cacheDrawScope.onDrawBehind(
            ShimmerDrawBehind(
                currentOutline,
                animatedProgress,
                travelDistance,
                pivot,
                specularBrush,
                topLeft,
                bandSize,
                thinTopLeft,
                thinBandSize,
            )
        )
    }
}
