/*
 * Bundles the nudge's opacity and vertical-offset states as one value; NudgeTranslationLayer reads
 * translationY from it on each layer update.
 */
package app.course2

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

data class NudgeAnimationValues(
    val backgroundOpacity: FloatState,
    val translationY: State<Dp>,
)
