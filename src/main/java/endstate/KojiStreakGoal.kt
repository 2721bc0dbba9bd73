package endstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.rive.compose.RiveSource
import app.animation.StatefulRiveAnimation
import app.animation.rememberRiveStateHolder
import app.rive.runtime.kotlin.core.Fit
import endstate.EndstateKojiStreakGoal.KojiStreakState
import endstate.EndstateKojiStreakGoal.Type

/**
 * Shows the streak goal Rive animation and drives it from streakState through
 * EndstateKojiStreakGoal.applyType.
 */
@Composable
fun KojiStreakGoal(
  streakState: MutableState<Type>,
  modifier: Modifier = Modifier,
  onStateChange: (KojiStreakState) -> Unit = {},
) {
  StatefulRiveAnimation(
    riveSource =
      remember {
        // Autoplay is off so nothing plays until a type is applied. The state machine name must
        // match the one used by RiveInputNames.
        RiveSource.ResourceSource(
          resId = R.raw.koji_streak_goals,
          artboardName = "Streak Commit- NO METER",
          stateMachineName = "streak-commit-blorb-NOMETER",
          autoplay = false,
          fit = Fit.CONTAIN,
        )
      },
    currentTypeState = streakState,
    applyType = EndstateKojiStreakGoal::applyType,
    stateHolder =
      rememberRiveStateHolder(
        remember { KojiStreakState.entries },
        onStateChange = onStateChange,
      ),
    modifier = modifier,
  )
}
