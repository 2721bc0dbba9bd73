/*
 * Builds a cached draw step that fits a vector painter into a square of blurRadius scaled by
 * density, centers it in the drawing area and draws it behind the content through
 * BehindPainterDrawer. The offset, the fitted size, the painter and the color state named shape
 * are all handed to that drawer.
 */
package app.battery.ui

import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import androidx.compose.ui.unit.IntSize
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class ShadowOffsetLambda(private val blurRadius: Float, private val painter: VectorPainter,
                         private val shape: State<Color>) : ((CacheDrawScope) -> DrawResult) {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val targetSize = Size(scope.density * blurRadius, scope.density * blurRadius)
        val intrinsicSize = painter.intrinsicSize
        // Infinite intrinsic dimensions fall back to the target size
        val sourceSize = Size(
            intrinsicSize.width.takeIf { it.absoluteValue <= Float.MAX_VALUE } ?: targetSize.width,
            intrinsicSize.height.takeIf { it.absoluteValue <= Float.MAX_VALUE } ?: targetSize.height
        )
        // A zero-sized target skips scaling entirely. Otherwise Fit scales by the smaller ratio,
        // so blurRadius 8 at density 2 gives a 16x16 target, and a 10x16 intrinsic size stays
        // 10x16.
        val requiredSize = if (targetSize.width == 0.0f || targetSize.height == 0.0f) Size.Zero else
            sourceSize * ContentScale.Fit.computeScaleFactor(sourceSize, targetSize)
        val computedInset = IntSize(requiredSize.width.roundToInt(), requiredSize.height.roundToInt())
        val drawSize = IntSize(scope.size.width.roundToInt(), scope.size.height.roundToInt())
        // Centering subtracts sizes and halves the difference: a 10x16 image in a 40x40 area sits
        // at offset (15, 12).
        val offset = Alignment.Center.align(computedInset, drawSize, scope.layoutDirection)
        return scope.onDrawBehind(BehindPainterDrawer(
            offset.x.toFloat(),
            offset.y.toFloat(),
            painter,
            requiredSize,
            shape
        ))
    }
}
