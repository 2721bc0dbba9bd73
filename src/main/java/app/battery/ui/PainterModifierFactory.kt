/*
 * Appends a cached draw step to a caller's modifier. The step paints the given image vector
 * through ShadowOffsetLambda, using the alpha and tint state.
 */
package app.battery.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

class PainterModifierFactory(val painterSource: ImageVector, val alpha: Float, val tintState: State<Color>) {

    @Composable
    operator fun invoke(mod: Modifier): Modifier {
        val painter = rememberVectorPainter(painterSource)
        // Keyed on alpha, painter and tint state, so a new lambda, and a fresh cache block, is
        // made only when one of them changes. The then call keeps the caller's modifier first.
        return mod then Modifier.drawWithCache(remember(alpha, painter, tintState) { ShadowOffsetLambda(alpha, painter, tintState) })
    }
}
