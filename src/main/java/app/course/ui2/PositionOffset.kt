/*
 * Turns the state's Dp into a vertical pixel offset of youtubeDurationSec minus that value; for
 * example, 12 and 4dp give 8dp, which is 16px at density 2.
 */
package app.course.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/** Vertical offset of the base size minus the animated [Dp] value. */
internal class PositionOffset(
    private val youtubeDurationSec: Float,
    private val segmentCountState: State<Dp>,
) : (Density) -> IntOffset {
    override fun invoke(input: Density): IntOffset {
        val n = segmentCountState.value
        return with(input) { IntOffset(0, (youtubeDurationSec - n.value).dp.roundToPx()) }
    }
}
