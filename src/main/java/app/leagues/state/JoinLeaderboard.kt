/*
 * Join state holding the user's league header and whether the leagues welcome has been seen,
 * exposed through both state interfaces.
 */
package app.leagues.state

import app.league.UserLeague

data class JoinLeaderboard(
    override val header: UserLeague, val hasSeenWelcomeToLeagues: Boolean,
) : LeaderboardState, LeaderboardState.HeaderState, LeaderboardState.WelcomeSeenState {

    override fun hasSeenWelcome() = hasSeenWelcomeToLeagues

    override fun toString() = "Join(header=$header, hasSeenWelcomeToLeagues=$hasSeenWelcomeToLeagues)"
}
