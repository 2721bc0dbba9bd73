/*
 * Tracks an endstate click for a leagues page number, skipping pages that LeaguesTracker maps to
 * no event.
 */
package endstate2

import analytics.extensions.LeaguesTracker
import analytics.extensions.LeaguesTracker.LeaguesEvent

class LeagueSelectionHandler() : (Int) -> Unit {
    override operator fun invoke(page: Int) {
        val leagueEvent: LeaguesEvent? = LeaguesTracker.stepForLeaguesWhatPage(page)
        if (leagueEvent != null) {
            LeaguesTracker.trackEndstateClick(leagueEvent)
        }
    }
}
