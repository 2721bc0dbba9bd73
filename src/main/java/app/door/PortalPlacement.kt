/*
 * Placement callback that puts one measured placeable at a vertical pixel offset fixed at
 * construction and a horizontal offset read from a Dp state.
 */
package app.door

import androidx.compose.runtime.State
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

internal class PortalPlacement(
    private val placeable: Placeable,
    private val scope: MeasureScope,
    private val offsetState: State<Dp>,
    private val offsetY: Int
): (Placeable.PlacementScope) -> Unit{
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // The Dp is converted to pixels with the measuring scope's density and read at
            // placement time; placeRelative mirrors x in right-to-left layouts.
            placeable.placeRelative(
                x = scope.run { offsetState.value.roundToPx() },
                y = offsetY,
            )
        }

    }

}
