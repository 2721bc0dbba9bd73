/*
 * Groups animated position, scale and alpha float states with a nullable XpDetail state, so they
 * pass as one value.
 */
package endstate

import androidx.compose.runtime.State
import endstate2.XpDetail

data class EarnedXpSummaryAnimationValues(
    val yPositionState: androidx.compose.runtime.FloatState,
    val scaleState: androidx.compose.runtime.FloatState,
    val alphaState: androidx.compose.runtime.FloatState,
    val detailState: State<XpDetail?>,
)
