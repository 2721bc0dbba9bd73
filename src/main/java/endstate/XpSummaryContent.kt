/*
 * Draws two QuadStar icons in the given color inside a constrained box. A large one sits at the
 * bottom-start, animated by a GraphicsLayerLambda built from xpState. A small one sits at the
 * top-end with a QuadStarLayerLambda layer. Both layer lambdas are remembered per xpState.
 */
package endstate

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import app.icons.FilledIcons
import icons.QuadStar
import layers.QuadStarLayerLambda

class XpSummaryContent(
    private val xpState: QuadStarState,
    private val color: Color
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Sizes follow the smaller side of the box: for a 120 dp side the stars are 100 dp and 50
        // dp.
        val size = minOf(scope.maxWidth, scope.maxHeight)
        val largeSize = remember(size) { size * 0.8333333f }
        val smallSize = remember(size) { size * 0.41666666f }
        Icon(
            FilledIcons.QuadStar,
            null,
            with(scope) { Modifier.size(largeSize).align(Alignment.BottomStart) }
                .graphicsLayer(remember(xpState) { GraphicsLayerLambda(xpState) }),
            color
        )
        Icon(
            FilledIcons.QuadStar,
            null,
            with(scope) { Modifier.size(smallSize).align(Alignment.TopEnd) }
                .graphicsLayer(remember(xpState) { QuadStarLayerLambda(xpState, 1) }),
            color
        )
    }
}
