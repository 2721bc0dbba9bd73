/*
 * Tracks a "what are leagues" page as viewed; page 0 also fires a click action first, and pages
 * that LeaguesTracker maps to no event record nothing more.
 */
package endstate2

import analytics.extensions.LeaguesTracker
import analytics.extensions.LeaguesTracker.LeaguesEvent
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class WhatAreLeaguesClick() : (Int) -> Unit {
    override operator fun invoke(page: Int) {
        // The first page counts as opening the "what are leagues" explanation.
        if (page == 0) {
            AnalyticsProviderHub.trackAction("clicked_what_are_leagues", null)
        }
        val leagueEvent: LeaguesEvent? = LeaguesTracker.stepForLeaguesWhatPage(page)
        if (leagueEvent != null) {
            // Unlike LeagueSelectionHandler, this records a view rather than a click.
            LeaguesTracker.trackEndstateViewed(leagueEvent, null)
        }
    }
}
