/*
 * A placement step that moves the child left by offset dp, converted with the measure scope's
 * density. Because place does not mirror for right-to-left layouts, the shift is the same in both
 * directions.
 */
package app.ui.extensions

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.dp
import kotlin.Unit

class PlaceOffsetLambda(
    val placeable: Placeable,
    val measureScope: MeasureScope,
    val offset: Float,
) : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope): Unit {
        val offsetPx = with(measureScope) { offset.dp.roundToPx() }
        with(placementScope) {
            placeable.place(-offsetPx, 0, zIndex = 0f)
        }
    }

}
