/*
 * Holds the four color States a streak counter reads: container, text, bolt and border.
 */
package app.battery.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

data class StreakCounterColors(
  val container: State<Color>,
  val text: State<Color>,
  val bolt: State<Color>,
  val border: State<Color>
)
