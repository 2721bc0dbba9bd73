/*
 * Returns the state's current offset on every call and ignores the density argument, so each call
 * sees the latest value.
 */
package app.ui.extensions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetStateLambda(
    val state: MutableState<IntOffset>,
) : (Density) -> IntOffset {
    override fun invoke(p1: Density): IntOffset {
        return state.value
    }
}
