/*
 * Measures the streak counter at a width that grows from the given short side toward the full
 * maxWidth as bannerAlpha goes from 0 to 1, then places it at the origin. E.g. maxWidth 300, given
 * 100, bannerAlpha 0.5: spare 200, width 0.5 * 200 + 100 = 200 px. The height is whatever the
 * child reports.
 */
package app.battery.ui

import androidx.compose.runtime.FloatState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.roundToInt

class StreakCounterLayout(
    val shortSideGivenFontSize: FloatState,
    val values: StreakCelebrationAnimationValues
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val totalMaxWidth = constraints.maxWidth.toFloat()
        val shortSideMaxFontSize = totalMaxWidth - this.shortSideGivenFontSize.floatValue
        // Clamped at zero so a given size wider than maxWidth, e.g. 120 in 100, keeps width 120
        // instead of shrinking.
        val shortSideMaxFontSizebounded = if (shortSideMaxFontSize < 0f) 0f else shortSideMaxFontSize
        val shortSideFontSize =
            this.values.bannerAlpha.floatValue * shortSideMaxFontSizebounded + this.shortSideGivenFontSize.floatValue
        val dpShortSideFontSize = max(this.shortSideGivenFontSize.floatValue, shortSideFontSize).roundToInt()
        // Equal minWidth and maxWidth force the child to exactly this width, while the height
        // bounds stay as given.
        val childConstraints = constraints.copy(minWidth = dpShortSideFontSize, maxWidth = dpShortSideFontSize)
        val placeable = measurable.measure(childConstraints)
        val shortSide = placeable.width
        val longSide = placeable.height
        return measureScope.layout(shortSide, longSide, emptyMap(), LayoutPlacementOrSubscription(placeable, 0))
    }
}
