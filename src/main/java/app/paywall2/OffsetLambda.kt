/*
 * Turns offsetDp, minus the Dp held in the nested State, minus 26, into a rounded pixel y with x
 * 0; for example, offsetDp 100 and spacing 30 give 44.dp, which is 88 px at density 2.
 */
package app.paywall2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

class OffsetLambda(val offsetDp: Float, val state: MutableState<*>) : (Density) -> IntOffset
{
    override fun invoke(density: Density): IntOffset {
        val spacing = (state.value as State<*>).value as Dp
        val offsetY = with(density) { (offsetDp - spacing.value - 26).dp.roundToPx() }
        // x stays 0 in the high 32 bits, y goes into the low 32 bits
        return IntOffset(0, offsetY)
    }
}
