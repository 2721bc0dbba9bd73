/*
 * Function object with two behaviors chosen by kind. Kind 0 adds NUX recommendations to an
 * analytics map. Any other kind returns a copy of a streak indicator state, updated from the
 * user's stored streak.
 */
package analytics.extensions

import app.startup.User
import app.nux.NuxRecommendations
import app.adapters.StreakAdapters
import app.streak.StreakIndicator

class SlugOrPathAction(
  private val captured: Any?,
  private val kind: Int,
) : (Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val recommendations = captured as NuxRecommendations
        val map = arg as MutableMap<String, Any?>
        NuxAnalytics.addRecommendations(map, recommendations)
        Unit
      }
      else -> {
        val data = captured as User.Data
        val state = arg as StreakIndicator.State
        val user = data.user
        // Prefer the user's streak values, falling back to the current state
        val days = user?.streak?.let { it.info.current.days } ?: state.days
        val streakStatus = user?.streak?.let { it.info.current.status }
        // Status is resolved separately from days, so a streak with a null status keeps
        // state.status while still taking its days.
        val status = if (streakStatus != null) StreakAdapters.toUiStatus(streakStatus) else state.status
        // copy leaves the incoming state unchanged and returns the updated one.
        state.copy(days = days, status = status)
      }
    }
  }

}
