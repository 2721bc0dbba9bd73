/*
 * Supplies the content of an AnimatedVisibility block: a Surface whose shadow follows an animated
 * elevation and whose body is built from the leaderboard data, chapter and shared page phase.
 */
package app.endstate2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.Dp
import app.leaderboard.Leaderboard.LeaderboardData
import app.league.Endstate

class AnimatedBackgroundContent(
  val shadowElevation: State<Dp>,
  val animationState: LeaderboardData,
  val chapter: Endstate,
  val phase: MutableState<EndstatePageType>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
    // Remembered so one draw callback instance survives recomposition; reading
    // shadowElevation.value below makes this recompose as the elevation animates.
    val headerDraw = remember { HeaderDraw() }
    Surface(
      modifier = Modifier.drawWithContent(headerDraw),
      shadowElevation = shadowElevation.value,
      content = ContentTransitionLambda(animationState, chapter, phase),
    )
  }
}
