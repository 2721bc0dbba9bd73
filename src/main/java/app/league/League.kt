package app.league

import app.status.LeagueStatus
import kotlinx.serialization.Serializable

/**
 * The user's leagues as the store keeps them (LeaguesManager's league state): the league the last
 * sync answered and the league events not yet sent to the server. League() is the state before any
 * sync.
 */
@Serializable
data class League(
    val league: UserLeague? = null,
    val pendingEvents: List<LeagueEvent> = emptyList(),
) {
    /** The user's rank in this week's cohort; null outside a cohort. */
    val rank: Int? get() = league?.getCompetitor()?.rank

    /** The rank change was seen: the user's previous rank becomes the current one, as the server answers once told the viewed rank. */
    fun markRankChangeViewed(): League =
        copy(league = league?.getCompetitor()?.let { league.copy(competitor = it.copy(prevRank = it.rank)) } ?: league)

    /** The event was sent (or given up): it is no longer pending. */
    fun clear(event: LeagueEvent): League = copy(pendingEvents = pendingEvents - event)

    /** Hidden until a sync answered a league, or while leagues are not enabled for the user. */
    fun statusFor(leaguesEnabled: Boolean): LeagueStatus {
        val league = league ?: return LeagueStatus.Hidden.Initial
        return if (leaguesEnabled) LeagueStatus.Shown(league) else LeagueStatus.Hidden.Initial
    }
}

/** A sync's answer replaces the stored league; the events not yet sent stay pending. */
fun UserLeague?.replace(state: League): League = state.copy(league = this)
