package leaderboard

import app.cohort.data.LeaderboardEntry

/** Written from its callers (EndstateScreen.Leagues, the leagues end-state pages). */
object Leaderboard {
    /**
     * The leaderboard a leagues end-state page shows: the cohort's rows and how far the card's
     * background has faded in.
     */
    data class LeaderboardData(
        val entries: List<LeaderboardEntry>,
        val fadeFraction: Float,
    )
}
