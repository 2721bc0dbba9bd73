/*
 * Maps a drag position and an index to a packed horizontal offset.
 */
package app.ui.components

import J.g0_2
import m1.c_2
import m1.k_2

class ScrollOffsetLambda(
    val dragOffset: Float,
    val index: Int,
    val scrollState: g0_2,
    val width: Int,
    val height: Int,
) : (c_2) -> k_2 {
    override fun invoke(offset: c_2): k_2 {
        // This equals dragOffset + index clamped to [0, max(m() - 1, 0)], and the floor of 0 keeps
        // the range that coerceIn gets valid. For example, -0.5 + 2 = 1.5, and times a
        // width+height of 100 that gives an x of 150.
        val elementOffset = (Math.abs(dragOffset) * Math.signum(dragOffset) + index).coerceIn(
            0.0f,
            (scrollState.m() - 1.0f).coerceAtLeast(0.0f),
        )
        // The x offset goes into the high 32 bits, y stays 0.
        return k_2(
            (((width + height) * elementOffset).toInt().toLong() shl 32) or (0L and 4294967295L)
        )
    }
}
