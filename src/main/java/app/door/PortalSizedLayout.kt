/*
 * Measure step for a single child: it measures the child with the incoming constraints, sizes the
 * layout to the child and hands placement to PortalPlacement. That callback receives the computed
 * vertical offset and the Dp state that drives the horizontal offset.
 */
package app.door

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import kotlin.math.roundToInt

internal class PortalSizedLayout(
    private val offsetState: State<Dp>
) {
    // Centers the content vertically within the bottom 60% of the maximum height.
    operator fun MeasureScope.invoke(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Example: maxHeight 1000 gives contentHeight 600 and startY 400, so a 200 px child gets
        // offsetY 400 + (600 - 200) / 2 = 600. An 800 px child gets 400 + (-200) / 2 = 300. The
        // child receives the parent's constraints unchanged, and the layout reports the child's
        // own width and height.
        return ((constraints.maxHeight * 0.6f).roundToInt()).let { contentHeight ->
            (constraints).let { fullWidthConstraints ->
                (constraints.maxHeight - contentHeight).let { startY ->
                    measurable.measure(fullWidthConstraints).let { placeable ->
                        (startY + ((contentHeight - placeable.height) / 2)).let { offsetY ->
                            (placeable.height.let { height->
                                layout(placeable.width,height,
                                    placementBlock = PortalPlacement(
                                        placeable,
                                    this,
                                        offsetState,
                                        offsetY
                                    )
                                ) })
                        }
                    }
                }
            }
        }
    }
}
