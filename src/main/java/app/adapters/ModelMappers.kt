package app.adapters

import app.api.adapters.CurrentWeek
import app.api.adapters.LeaguesData
import app.league.AdvancementState
import app.league.Cohort
import app.league.CohortEntry
import app.league.CohortWindow
import app.league.Countdowns
import app.league.Endstate
import app.league.EnumHolder
import app.league.UserLeague
import java.time.OffsetDateTime
import java.util.Date

// Matches the API state to the domain enum by constant name.
private fun app.learn.model.AdvancementState.findLeague(): AdvancementState? {
    // Returns null when the API value has no constant of the same name, so new server states map
    // to null rather than throwing.
    return AdvancementState.values().firstOrNull { it.name == this.rawValue }
}

/**
 * Both counts are whole seconds from now, clamped at zero so a past deadline reads as zero and
 * never as a negative time.
 */
private fun CurrentWeek.toRemainingWindow(): Countdowns {
    return Countdowns(
        maxOf(
            0,
            (this.endsAt.toEpochSecond() -
                OffsetDateTime.now().toEpochSecond()).toInt()
        ),
        maxOf(
            0,
            (this.joinBy.toEpochSecond() -
                OffsetDateTime.now().toEpochSecond()).toInt()
        )
    )
}

/**
 * Checks the locked, inactive and active variants in that order and returns on the first present
 * one; with none present only lifetime XP is filled in.
 */
fun LeaguesData.toDomainModel(
    lifetimeXp: Int
): UserLeague {
    onLeaguesLocked?.also {
        return UserLeague(
            lifetimeXp = lifetimeXp,
            xpRequiredToUnlock = it.xpToUnlockLeagues
        )
    }

    onLeaguesInactive?.also {
        return UserLeague(
            previousCohort = it.previousCohortResults?.previousResults?.let {
                // The rank is always 8 for an inactive player's previous result, whatever the
                // response holds.
                Endstate(
                    title = it.title,
                    modifier = it.league.league.level,
                    rank = 8,
                    message = it.subtitle
                )
            },
            remainingWindow = it.currentWeek.currentWeek.toRemainingWindow(),
            currentLeague = it.currentLeague?.league?.let { league ->
                EnumHolder(
                    level = league.level,
                    title = league.name,
                    iconUrl = league.iconUrl
                )
            },
            leagueLevels = it.leagues.map { league ->
                EnumHolder(
                    level = league.league.level,
                    title = league.league.name,
                    iconUrl = league.league.iconUrl
                )
            },
            advancementMessage = it.advancementMessage,
            welcomeToLeaguesDismissed = it.welcomeToLeaguesDismissed,
            lifetimeXp = lifetimeXp,
            advancementState = it.advancementState?.let { state ->
                state.findLeague()
            }
        )
    }

    onLeaguesActive?.also {

        // Each leaderboard row is flagged as the current user by comparing its uuid with the
        // player's uuid.
        val cohort = it.currentWeek.currentWeek.let { currentWeek ->
            Cohort(
                window = CohortWindow(
                    startDate = Date.from(currentWeek.startedAt.toInstant()),
                    endDate = Date.from(currentWeek.endsAt.toInstant())
                ),
                leaderboard = it.leaderboard.map { entry ->
                    entry.leaguePlayer.let { player ->
                        CohortEntry(
                            uuid = player.uuid,
                            name = player.name,
                            avatarUrl = player.avatarUrl,
                            color = player.avatarColor,
                            xpThisWeek = player.activeCohortXp,
                            currentUser = it.player!!.leaguePlayer.uuid == player.uuid,
                            rank = player.rank,
                            prevRank = player.prevRank
                        )
                    }
                },
                lowestRankToPromote = it.lowestRankToPromote,
                highestRankToDemote = it.highestRankToDemote,
                playerCount = it.maxPlayers,
            )
        }
        // Both here and in the leaderboard mapping, a missing player throws instead of producing a
        // league.
        val player = it.player!!.leaguePlayer
        // The promotion line is shown when there is no previous rank or the rank number went down,
        // for example from 5 to 3.
        return UserLeague(

            cohort = cohort,
            currentUser = CohortEntry(
                uuid = player.uuid,
                name = player.name,
                avatarUrl = player.avatarUrl,
                color = player.avatarColor,
                rank = player.rank,
                prevRank = player.prevRank,
                xpThisWeek = player.activeCohortXp,
                currentUser = true
            ),
            // An end state is only shown while the player has no previous rank.
            previousCohort = if (player.prevRank != null) null else Endstate(
                modifier = it.previousCohortResults?.let { it.previousResults?.league?.league?.level },
                title = it.advancementTitle ?: "",
                message = it.advancementMessage ?: "",
                rank = it.currentLeague?.league?.level ?: 1
            ),
            remainingWindow = it.currentWeek.currentWeek.toRemainingWindow(),
            currentLeague = it.currentLeague?.league?.let { league ->
                EnumHolder(
                    level = league.level,
                    title = league.name,
                    iconUrl = league.iconUrl
                )
            },
            leagueLevels = it.leagues.map { leagueState ->
                leagueState.league.let { league ->
                    EnumHolder(
                        level = league.level,
                        title = league.name,
                        iconUrl = league.iconUrl
                    )
                }
            },
            advancementMessage = it.advancementMessage,
            welcomeToLeaguesDismissed = it.welcomeToLeaguesDismissed,
            lifetimeXp = lifetimeXp,
            showPromotionDemotionLine = player.prevRank?.let { rank ->
                player.rank < rank
            } ?: true,
            advancementState = it.advancementState?.let { state ->
                state.findLeague()
            }
        )
    }
    return UserLeague(
        lifetimeXp = lifetimeXp
    )
}
