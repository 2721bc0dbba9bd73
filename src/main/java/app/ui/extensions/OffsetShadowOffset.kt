/*
 * Gives the content's vertical layout offset as the resting elevation minus the animated one. A
 * resting 4dp with a current 1dp gives a 3dp shift, which the density rounds to whole pixels.
 */
package app.ui.extensions

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

class OffsetShadowOffset(
    private val offset: Float,
    private val elevationState: State<Dp>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val dp = offset - elevationState.value.value
        return IntOffset(0, with(density) { dp.dp.roundToPx() })
    }
}
