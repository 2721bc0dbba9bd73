/*
 * Renders the streak-goal Rive animation from a raw resource, with autoplay off and the artboard
 * fitted inside its bounds. The current Type held in streakState is handed to
 * StatefulRiveAnimation along with EndstateKojiStreakGoal.applyType, which pushes each type into
 * the state machine. The KojiStreakState entries are the tracked states, and each selection is
 * reported through onStateChange.
 */
package endstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.rive.compose.RiveSource
import app.rive.compose.StatefulRiveAnimation
import app.rive.compose.rememberRiveStateHolder
import app.rive.runtime.kotlin.core.Fit
import endstate.EndstateKojiStreakGoal.KojiStreakState
import endstate.EndstateKojiStreakGoal.Type
import org.jalmeza.android.R

@Composable
fun KojiStreakGoal(
  streakState: MutableState<Type>,
  modifier: Modifier = Modifier,
  onStateChange: (KojiStreakState) -> Unit = {},
) {
  StatefulRiveAnimation(
    source =
      remember {
        // The state machine name matches the one RiveInputNames addresses, so the inputs applyType
        // sets reach this machine; remember keeps one source across recompositions.
        RiveSource.Resource(
          resId = R.raw.koji_streak_goals,
          artboardName = "Streak Commit- NO METER",
          stateMachineName = "streak-commit-blorb-NOMETER",
          autoplay = false,
          fit = Fit.CONTAIN,
        )
      },
    type = streakState,
    applyType = EndstateKojiStreakGoal::applyType,
    states =
      rememberRiveStateHolder(
        remember { KojiStreakState.entries },
        onSelected = onStateChange,
      ),
    modifier = modifier,
  )
}
