/*
 * Bundles six live animation states, two colors plus four floats for scales and halo alpha, into
 * one value.
 */
package app.battery.ui

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

data class WeekdayAnimationValues(
    val iconColor: State<Color>,
    val backgroundScale: FloatState,
    val borderColor: State<Color>,
    val scale: FloatState,
    val haloScale: FloatState,
    val haloAlpha: FloatState
)
