/*
 * Draws a box filled with the given brush as composable content whose invoke needs an
 * AnimatedVisibilityScope receiver, with a 24 dp inset and a vertical scale of 0.6 set on its
 * graphics layer.
 */
package app.door

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

internal class AnimatedPortalContent(
    private val brush: Brush
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Box(
            modifier = Modifier
                .padding(24.dp)
                .background(brush)
                .graphicsLayer(scaleY = 0.6f)
        )
    }
}
