/*
 * A layout step that lets a child be wider than its slot. It widens a bounded max width by both
 * offsets in pixels and reports a width clamped back to the original maximum. It then places the
 * child shifted left by horizontalOffset through PlaceOffsetLambda.
 */
package app.ui.extensions

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class OffsetLayoutModifier(
    val horizontalOffset: Float,
    val verticalOffset: Float,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = with(measureScope) {
            // An unbounded width is passed on unchanged. For example, with a maxWidth of 1000 px
            // and offsets of 16 and 8 dp at density 2, the child may be up to 1048 px wide.
            measurable.measure(constraints.copy(maxWidth = if (constraints.hasBoundedWidth) constraints.maxWidth + horizontalOffset.dp.roundToPx() + verticalOffset.dp.roundToPx() else constraints.maxWidth))
        }

        return measureScope.layout(
            width = if (placeable.width > constraints.maxWidth) constraints.maxWidth else placeable.width,
            height = placeable.height,
            placementBlock = PlaceOffsetLambda(
                placeable = placeable,
                measureScope = measureScope,
                offset = horizontalOffset
            )
        )
    }
}
