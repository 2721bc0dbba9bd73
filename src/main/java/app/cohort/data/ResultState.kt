package app.cohort.data

import app.league.EnumHolder

/**
 * What the league panel of the you screen shows (written from the screen's reads: each state is a
 * branch of ResultContent).
 */
sealed interface ResultState {

    /** A state that names the user's current league, shown above the panel's content. */
    sealed interface WithLeague : ResultState {
        val league: EnumHolder?
    }

    /** No league yet: a button to go on learning, or nothing while [isLoading]. */
    data class Empty(val isLoading: Boolean) : ResultState

    /** The user's cohort this week, best rank first. */
    data class Leaderboard(
        override val league: EnumHolder?,
        val entries: List<LeaderboardEntry>,
    ) : WithLeague

    sealed interface Loading : ResultState {
        /** Loading with the explanation of leagues shown meanwhile. */
        data object Info : Loading

        /** Loading with a spinner. */
        data object Spinner : Loading
    }
}

/** Leagues are locked until the user has earned [xpToUnlock] more XP. */
data class LeagueLocked(val xpToUnlock: Int) : ResultState

/** The league data failed to load. */
data object LeagueError : ResultState

/** Leagues are not offered to this user. */
data object LeagueUnavailable : ResultState

/** The user is in a league but has earned no XP this week. */
data class LeagueNeedsXp(override val league: EnumHolder?) : ResultState.WithLeague

/** One row of a cohort's leaderboard. */
data class LeaderboardEntry(
    val rank: Int,
    val name: String,
    val xp: Int,
    val isUser: Boolean,
)
