package endstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import kotlin.random.Random
import org.jalmeza.android.R

/** Picks one of the success messages at random; the last one is formatted with the streak days. */
@Composable
fun streakTitle(streakDays: Int): String {
  // The cast holds because every candidate comes from stringResource. Only the last one uses
  // streakDays.
  return pickRandom(
    arrayOf(
      stringResource(R.string.success_message_quote_1),
      stringResource(R.string.success_message_quote_10),
      stringResource(R.string.success_message_quote_13),
      stringResource(R.string.success_message_send_most_recent_graded_invoice),
      stringResource(R.string.streak_days_suffix_workflow, streakDays),
    ),
  ) as String
}

/** Returns a random element of [arr], kept across recompositions while the same items are passed. */
@Composable
fun pickRandom(arr: Array<out Any?>): Any? {
  // An empty array would have no index to pick, so it throws IllegalArgumentException instead.
  require(arr.isNotEmpty()) { "At least 1 item must be provided" }
  return remember(*arr) { arr[Random.nextInt(arr.size)] }
}
