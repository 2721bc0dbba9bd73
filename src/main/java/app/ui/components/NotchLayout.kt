package app.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measure block for a layout modifier. It measures the content with the incoming constraints
 * unchanged, and ComposeLambda with kind 0 then places it using the given side.
 */
class NotchLayout(private val notch: NotchSide) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        layoutScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val notchPlaceable = measurable.measure(constraints)

        // Reports zero height; on the top side the content is shifted up by its own height
        return layoutScope.layout(notchPlaceable.width, 0, emptyMap(), ComposeLambda(0, notchPlaceable, notch))
    }
}
