/*
 * Adapts a height mapper into an IntSize-to-IntOffset function with vertical offset only, x always
 * 0.
 */
package ui.transition

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class IntOffsetYMapper(private val mapper: (Int) -> Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset =
        mapper(size.height).let { IntOffset(x = 0, y = it) }
}
