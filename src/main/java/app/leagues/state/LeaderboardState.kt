/*
 * Sealed set of leaderboard screen states. Loading and Disabled carry no data, and the other
 * states carry a header, welcome flag or progress. HeaderState and WelcomeSeenState let callers
 * read these shared fields without matching each type.
 */
package app.leagues.state

import app.league.Cohort
import app.league.UserLeague

sealed interface LeaderboardState {

    sealed interface LeaderboardStatus : LeaderboardState {
        data object Loading : LeaderboardStatus {
            override fun toString() = "Loading"
        }

        data object Disabled : LeaderboardStatus {
            override fun toString() = "Disabled"
        }
    }

    /**
     * Nullable here, though the implementers shown override it as non-null.
     */
    sealed interface HeaderState {

        val header: UserLeague?
    }

    sealed interface WelcomeSeenState {

        fun hasSeenWelcome(): Boolean
    }

    data class Leaderboard(
        override val header: UserLeague,
        val cohort: Cohort,
        val lastRankSeen: Int,
        val hasSeenWelcomeToLeagues: Boolean,
    ) : LeaderboardState, HeaderState, WelcomeSeenState {

        override fun hasSeenWelcome() = hasSeenWelcomeToLeagues

        /**
         * Lists the fields in declaration order.
         */
        override fun toString() = buildString {
            append("Leaderboard(")
            append("header=$header, ")
            append("cohort=$cohort, ")
            append("lastRankSeen=$lastRankSeen, ")
            append("hasSeenWelcomeToLeagues=$hasSeenWelcomeToLeagues")
            append(")")
        }
    }
}
