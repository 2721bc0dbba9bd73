/*
 * Measures a collapsible top app bar whose children are picked by layoutId, and hands their
 * placement to LayoutPlacer. Each pass records the expanded and collapsed content heights in the
 * two shared int states. It turns those heights and the top inset into the collapse limit stored
 * in the TopAppBarState, and sizes the bar from that state's current heightOffset.
 */
package app.ui.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
class AppBarMeasurePolicy(
    private val collapseState: TopAppBarState,
    private val maxHeight: MutableIntState,
    private val minHeight: MutableIntState,
    private val windowInsets: WindowInsets,
    private val reverseLayout: Boolean,
) : MeasurePolicy {
    
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val appbarHeight = 64.dp.roundToPx()
        // first throws if no child has this layoutId, so navigationIcon, actionIcons and content
        // are required; minWidth 0 lets the icons be narrower than the bar.
        val navIconPlaceable = measurables.first { it.layoutId == "navigationIcon" }
            .measure(constraints.copy(minWidth = 0))
        val actionIconsPlaceable = measurables.first { it.layoutId == "actionIcons" }
            .measure(constraints.copy(minWidth = 0))
        
        // Content is at least the 64dp bar height tall, and a smaller incoming maxHeight is raised
        // to that height so the minimum never exceeds the maximum.
        val contentConstraints = Constraints(
            0,
            constraints.maxWidth,
            appbarHeight,
            if (constraints.maxHeight < appbarHeight) appbarHeight
            else constraints.maxHeight
        )
        
        val contentPlaceable = measurables.first { it.layoutId == "content" }
            .measure(contentConstraints)
        
        // Optional children that report the collapsed and expanded content heights
        measurables.firstOrNull { it.layoutId == "contentMin" }?.let {
            minHeight.intValue = it.measure(contentConstraints).height
        }
        measurables.firstOrNull { it.layoutId == "contentMax" }?.let {
            maxHeight.intValue = it.measure(contentConstraints).height
        }

        // At either end of the collapse, the content's own height overwrites any value just taken
        // from contentMin or contentMax.
        val progress = collapseState.collapsedFraction
        
        // Fully expanded or fully collapsed content reports its own height
        if (progress <= 0f) maxHeight.intValue = contentPlaceable.height
        else if (progress >= 1f) minHeight.intValue = contentPlaceable.height
        
        val appBarHeight = listOf(
            navIconPlaceable.height,
            actionIconsPlaceable.height,
            minHeight.intValue,
            appbarHeight
        ).max()

        val insets = windowInsets.getTop(this)
        val safeTop = if (reverseLayout) { insets + appBarHeight } else 0
        val maxPx = insets + maxOf(maxHeight.intValue, appBarHeight)
        // Example: with an inset of 50, a maxHeight of 300 and a bar of 128, maxPx is 350, so the
        // limit is -350 without reverseLayout and 178 - 350 = -172 with it.
        val newOffset = safeTop.toFloat() - maxPx
        
        if (collapseState.heightOffsetLimit != newOffset) {
            collapseState.heightOffsetLimit = newOffset
        }
        val appBarWidth = constraints.maxWidth
        // TopAppBarState keeps heightOffset between the limit and 0, so the reported height runs
        // from maxPx down to safeTop: 350 to 0, or 350 to 178 in the example.
        val maxHeightDp = collapseState.heightOffset.roundToInt()

        return layout(
            width = appBarWidth,
            height = maxOf(safeTop, maxPx + maxHeightDp),
            placementBlock = LayoutPlacer(
                isCompact = reverseLayout,
                insetsState = collapseState,
                navIconPlaceable = contentPlaceable,
                topOffset = insets,
                actionIconsPlaceable = navIconPlaceable,
                contentHeight = appbarHeight,
                contentPlaceable = actionIconsPlaceable,
                constraints = constraints
            )
        )
    }
}
