package endstate

import androidx.compose.runtime.State
import endstate2.XpDetail

/**
 * yPositionState, scaleState and alphaState animate the summary, and detailState holds the values
 * shown in it.
 */
data class EarnedXpSummaryAnimationValues(
    val yPositionState: e0.M_2,
    val scaleState: e0.M_2,
    val alphaState: e0.M_2,
    val detailState: State<XpDetail>,
)
