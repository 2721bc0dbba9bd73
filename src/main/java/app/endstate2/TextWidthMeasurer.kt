/*
 * Records where a substring lies horizontally in laid-out text. After each layout it writes the
 * left edge of the substring's first character and the right edge of its last character into two
 * shared float states.
 */
package app.endstate2

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.MutableFloatState

/**
 * A callback which measures the positions of spans within a text layout.
 */
class TextWidthMeasurer(
    val startIndex: Int,
    val text: String,
    val startX: MutableFloatState,
    val endX: MutableFloatState
) : (TextLayoutResult) -> Unit {

    override fun invoke(textLayoutResult: TextLayoutResult) {
        val spanLength = text.length

        // For startIndex 3 and text "abc", this reads the boxes of characters 3 and 5. An empty
        // text makes the end index startIndex - 1.
        startX.floatValue = textLayoutResult.getBoundingBox(startIndex).left
        endX.floatValue =
            textLayoutResult.getBoundingBox(startIndex + spanLength - 1).right
    }

}
