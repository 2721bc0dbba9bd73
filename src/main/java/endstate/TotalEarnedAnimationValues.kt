package endstate

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.FloatState as M_2
import androidx.compose.runtime.IntState as S_2

/**
 * Holds together the XP value, colour and scale states of the total earned animation.
 */
data class TotalEarnedAnimationValues(
  val xpValueState: S_2,
  val xpColorState: State<Color>,
  val xpScaleState: M_2,
)
