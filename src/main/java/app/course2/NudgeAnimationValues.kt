package app.course2

import e0.M_2
import e0.l1_2
import m1.Dp

/**
 * Animated values the nudge reads: background opacity and a vertical offset in dp.
 */
data class NudgeAnimationValues(
    val backgroundOpacity: M_2,
    val translationY: l1_2<Dp>,
)
