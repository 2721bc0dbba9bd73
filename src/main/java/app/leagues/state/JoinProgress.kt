/*
 * Join state with current XP and XP needed to join.
 */
package app.leagues.state

data class JoinProgress(
    val xp: Int,
    val xpNeededToJoinLeagues: Int,
) : LeaderboardState {

    override fun toString() =
        "Join(xp=$xp, xpNeededToJoinLeagues=$xpNeededToJoinLeagues)"
}
