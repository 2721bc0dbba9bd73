/*
 * Groups the observable state for the earned-XP readout: its integer value, tint and scale.
 */
package endstate

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.IntState

data class TotalEarnedAnimationValues(
  val xpValueState: IntState,
  val xpColorState: State<Color>,
  val xpScaleState: FloatState,
)
