package ui.transition

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Turns a width-based mapper into a horizontal offset; y is always 0.
 */
class IntOffsetXMapperAlt(private val mapper: (Int) -> Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset =
        mapper(size.width).let { IntOffset(x = it, y = 0) }
}
