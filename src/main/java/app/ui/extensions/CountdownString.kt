/*
 * Keeps a formatted countdown to a target time in Compose state. The state is seeded once with the
 * current value. A background loop then rewrites it until the remaining duration turns negative or
 * the effect is cancelled.
 */
package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Composable
fun rememberCountdownString(
  targetTime: OffsetDateTime,
  formatter: DurationFormat = HourAndMinuteFormat
): MutableState<String> {
  // Keyed on targetTime, so a new target gets fresh state that is formatted immediately.
  val remaining = remember(targetTime) {
    mutableStateOf(
      formatter.format(
        Duration.between(OffsetDateTime.now(), targetTime)
      )
    )
  }
  // Restarts the loop whenever the target or the state object changes.
  LaunchedEffect(targetTime, remaining) {
    launch(Dispatchers.Default) {
      do {
        val duration = Duration.between(OffsetDateTime.now(), targetTime)
        remaining.value = formatter.format(duration)
        // Sleeps for the seconds part of the remaining time before refreshing
        delay(duration.toSecondsPart() * 1000L)
      } while (isActive && !duration.isNegative)
    }
  }
  return remaining
}
