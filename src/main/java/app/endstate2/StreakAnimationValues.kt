/*
 * Groups the observable values that drive a streak animation: character type, counter length and
 * visibility, message alpha, calendar days and a state-change handler.
 */
package app.endstate2

import androidx.compose.runtime.State
import app.state.Streak
import androidx.compose.runtime.FloatState as AlphaHolder
import androidx.compose.runtime.IntState as ProgressCounter
import endstate.EndstateKoji.Type as EndstateType

data class StreakAnimationValues(
    val kojiType: State<EndstateType>,
    val currentLength: ProgressCounter,
    val showCounter: State<Boolean>,
    val messageAlpha: AlphaHolder,
    val calendar: State<List<Streak.Day>>,
    val onKojiStateChanged: StateChangeHandler,
)
