/*
 * Stacks all children at the same start-top origin and sizes the layout to the largest child in
 * each dimension. It publishes that size to the shared ContinuationState, where size from
 * lookahead passes wins over size from regular passes. Intrinsic sizes follow the same
 * largest-child rule, and an empty child list gives zero.
 */
package ui.transition

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

class SlideMeasurePolicy(private val state: ContinuationState) : MeasurePolicy {
    // Once a lookahead pass has reported the size, later regular passes no longer overwrite it.
    var hasMeasured = false

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Each child gets the parent's constraints unchanged, so the layout can grow as large as
        // the biggest child is allowed to be.
        val placeables = measurables.map { it.measure(constraints) }
        // Width and height are maximized separately: children of 100x40 and 60x80 give a 100x80
        // layout.
        var width = 0
        var height = 0
        placeables.forEach {
            width = max(width, it.width)
            height = max(height, it.height)
        }
        // isLookingAhead comes from MeasureScope and is true only while the lookahead pass
        // measures.
        if (isLookingAhead) {
            hasMeasured = true
            state.size.value = IntSize(width, height)
        } else if (!hasMeasured) {
            state.size.value = IntSize(width, height)
        }
        // No alignment lines are reported; placeRelative at 0,0 puts every child in the start-top
        // corner, which is the top-right corner in right-to-left layouts.
        return layout(width, height, mapOf()) {
            placeables.forEach {
                it.placeRelative(0, 0)
            }
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int =
        if (measurables.isEmpty()) {
            0
        } else {
            // Starts from the first child's value and folds the rest in with max; the empty check
            // above keeps measurables[0] from throwing.
            measurables[0].minIntrinsicHeight(width).let { v0 ->
                measurables.subList(1, measurables.size).fold(v0) { v, m ->
                    max(v, m.minIntrinsicHeight(width))
                }
            }
        }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int =
        if (measurables.isEmpty()) {
            0
        } else {
            measurables[0].maxIntrinsicHeight(width).let { v0 ->
                measurables.subList(1, measurables.size).fold(v0) { v, m ->
                    max(v, m.maxIntrinsicHeight(width))
                }
            }
        }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int =
        if (measurables.isEmpty()) {
            0
        } else {
            measurables[0].minIntrinsicWidth(height).let { v0 ->
                measurables.subList(1, measurables.size).fold(v0) { v, m ->
                    max(v, m.minIntrinsicWidth(height))
                }
            }
        }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int =
        if (measurables.isEmpty()) {
            0
        } else {
            measurables[0].maxIntrinsicWidth(height).let { v0 ->
                measurables.subList(1, measurables.size).fold(v0) { v, m ->
                    max(v, m.maxIntrinsicWidth(height))
                }
            }
        }
}
