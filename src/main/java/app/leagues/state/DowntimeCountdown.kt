/*
 * Carries the deadline for joining leagues while in downtime.
 */
package app.leagues.state

data class DowntimeCountdown(val joinDeadline: Long) : LeaderboardState {

    override fun toString() = "Downtime(joinDeadline=$joinDeadline)"
}
