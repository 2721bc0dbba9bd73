/*
 * Wraps a layout measure step that keeps the child's width and reduces its reported height. It
 * uses bottom window insets read from the measure scope.
 */
package onboarding

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

// Shrinks the measured height by the share of the leading insets in the larger of the other two insets.
internal class OffsetLayoutFunction(
    private val leading: WindowInsets,
    private val firstSize: WindowInsets,
    private val secondSize: WindowInsets
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {

    override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        val leadingSize = leading.getBottom(measureScope).coerceAtLeast(0)
        // Negative insets are clamped to 0. Either clamp to 0 skips scaling and keeps the measured
        // height.
        val totalSize = maxOf(0, maxOf(firstSize.getBottom(measureScope), secondSize.getBottom(measureScope)))
        val newHeight = if (leadingSize > 0 && totalSize > 0) {
            ((1.0f - leadingSize.toFloat() / totalSize) * placeable.height).roundToInt()
        } else {
            placeable.height
        }

        return measureScope.layout(placeable.width, newHeight.coerceAtLeast(0)) {
            // The child keeps its full measured size and is placed at the top-left, so any part
            // beyond the reduced height extends past this layout's bounds.
            placeable.place(0, 0)
        }
    }
}
