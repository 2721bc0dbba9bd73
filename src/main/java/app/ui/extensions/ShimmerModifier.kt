/*
 * Adds a repeating diagonal shine clipped to a shape. An infinite transition drives progress from
 * 0 to 1, and the FloatState itself goes into the cached draw block, so progress is read while
 * drawing rather than during composition.
 */
package app.ui.extensions

import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.asFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun Modifier.animatedShimmer(
    baseColor: Color,
    shape: Shape = RectangleShape,
): Modifier {
    // Each cycle waits 3500 ms, sweeps for 2000 ms and then restarts at 0; fast-forwarding the
    // first cycle by 3000 ms leaves 500 ms before the first sweep.
    val animatedProgress = rememberInfiniteTransition(label = "Premium Shimmer")
        .animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 2000, delayMillis = 3500),
                initialStartOffset = StartOffset(3000, StartOffsetType.FastForward),
            ),
        )
        .asFloatState()
    val layered = this.graphicsLayer()
    val drawBlock = remember(shape, baseColor, animatedProgress) {
        ShimmerDrawWithCache(baseColor, shape, animatedProgress)
    }
    return layered.drawWithCache(drawBlock)
}
