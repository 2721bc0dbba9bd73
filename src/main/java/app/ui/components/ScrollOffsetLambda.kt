package app.ui.components

import androidx.compose.foundation.pager.PagerState as g_2
import androidx.compose.ui.unit.Density as c_2
import androidx.compose.ui.unit.IntOffset as k_2
import androidx.compose.ui.unit.IntOffset

class ScrollOffsetLambda(
    val dragOffset: Float,
    val index: Int,
    val scrollState: g_2,
    val width: Int,
    val height: Int,
) : (c_2) -> k_2 {
    override fun invoke(offset: c_2): k_2 {
        // abs(x) × signum(x) is x again, so this is dragOffset + index clamped to [0, m() - 1], or
        // [0, 0] when m() is below 1.
        val elementOffset = (Math.abs(dragOffset) * Math.signum(dragOffset) + index).coerceIn(
            0.0f,
            (scrollState.pageCount - 1.0f).coerceAtLeast(0.0f),
        )
        // The x offset goes into the high 32 bits, y stays 0.
        return IntOffset(
            ((width + height) * elementOffset).toInt(), 0
        )
    }
}
