package app.course2

import androidx.compose.runtime.FloatState as M_2
import androidx.compose.runtime.State as l1_2
import androidx.compose.ui.unit.Dp

/**
 * Animated values the nudge reads: background opacity and a vertical offset in dp.
 */
data class NudgeAnimationValues(
    val backgroundOpacity: M_2,
    val translationY: l1_2<Dp>,
)
