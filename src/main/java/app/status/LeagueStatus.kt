package app.status

import app.league.UserLeague

/** What LeaguesManager's status says of the user's leagues (League.statusFor). */
sealed interface LeagueStatus {
    sealed interface Hidden : LeagueStatus {
        /** No league synced yet, or leagues not enabled for the user. */
        data object Initial : Hidden
    }

    /** The user's league, as the last sync answered it. */
    data class Shown(val league: UserLeague) : LeagueStatus
}
