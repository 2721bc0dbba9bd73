/*
 * Places three measured children inside the bar. The first goes at the left edge at topOffset, and
 * the second at the left edge centred within contentHeight. The third sits flush with the right
 * edge of the maximum width, also centred.
 */
package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * Places the children measured by [AppBarMeasurePolicy]. Unless [isCompact] is set, all of them
 * are shifted vertically by half of the state's current height offset.
 */
@OptIn(ExperimentalMaterial3Api::class)
class LayoutPlacer(
    private val isCompact: Boolean,
    private val insetsState: TopAppBarState,
    private val navIconPlaceable: Placeable,
    private val topOffset: Int,
    private val actionIconsPlaceable: Placeable,
    private val contentHeight: Int,
    private val contentPlaceable: Placeable,
    private val constraints: Constraints
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val yExpandedPadding = if (isCompact) {
            0
        } else {
            // heightOffset stays at or below zero, so the children move up by half of it; an
            // offset of -101 rounds and truncates to -50.
            insetsState.heightOffset.roundToInt() / 2
        }

        scope.apply {
            navIconPlaceable.place(0, topOffset + yExpandedPadding)
            actionIconsPlaceable.place(
                0,
                topOffset + yExpandedPadding + (contentHeight - actionIconsPlaceable.height) / 2
            )
            contentPlaceable.place(
                constraints.maxWidth - contentPlaceable.width,
                topOffset + yExpandedPadding + (contentHeight - contentPlaceable.height) / 2
            )
        }
    }
}
