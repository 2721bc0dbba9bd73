package app.adapters

import app.api.adapters.CurrentWeek
import app.api.adapters.LeaguesData
import app.league.AdvancementState
import app.league.Cohort
import app.league.Competitor
import app.league.LeagueWeek
import app.league.Countdowns
import app.league.Endstate
import app.league.EnumHolder
import app.league.UserLeague
import java.time.OffsetDateTime
import java.util.Date

// Matches the API state to the domain enum by constant name.
private fun app.learn.model.AdvancementState.findLeague(): AdvancementState? {
    // Returns null when no constant's name equals rawValue, so an unrecognised state becomes a
    // null advancementState.
    return AdvancementState.values().firstOrNull { it.name == this.rawValue }
}

/**
 * Each value is the number of seconds from now until the timestamp, clamped at 0 once it has
 * passed. For example, endsAt 90 seconds ahead gives 90, and joinBy 30 seconds ago gives 0. The
 * Long difference is narrowed with toInt before clamping.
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

fun LeaguesData.toDomainModel(
    lifetimeXp: Int
): UserLeague {
    onLeaguesLocked?.also {
        return UserLeague(
            lifetimeXp = lifetimeXp,
            xpNeededToJoinLeagues = it.xpToUnlockLeagues
        )
    }

    onLeaguesInactive?.also {
        // An inactive result has no cohort or competitor. Its end state is built only when
        // previous results exist, with previousLevelNumber taken from those results and
        // levelNumber set to 8. levels keeps the order of it.leagues, using each level as the
        // position.
        return UserLeague(
            endstate = it.previousCohortResults?.previousResults?.let {
                Endstate(
                    title = it.title,
                    previousLevelNumber = it.league.league.level,
                    levelNumber = 8,
                    subtitle = it.subtitle
                )
            },
            countdowns = it.currentWeek.currentWeek.toRemainingWindow(),
            level = it.currentLeague?.league?.let { league ->
                EnumHolder(
                    position = league.level,
                    name = league.name,
                    iconUrl = league.iconUrl
                )
            },
            levels = it.leagues.map { league ->
                EnumHolder(
                    position = league.league.level,
                    name = league.league.name,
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

        // The cohort pairs the week's start and end, as Dates, with the leaderboard, and marks a
        // competitor as the user when its uuid equals the player's. This it.player!!, like the one
        // below, requires the active variant to carry a player; otherwise a NullPointerException
        // is thrown.
        val cohort = it.currentWeek.currentWeek.let { currentWeek ->
            Cohort(
                leagueWeek = LeagueWeek(
                    startDate = Date.from(currentWeek.startedAt.toInstant()),
                    endDate = Date.from(currentWeek.endsAt.toInstant())
                ),
                competitors = it.leaderboard.map { entry ->
                    entry.leaguePlayer.let { player ->
                        Competitor(
                            uuid = player.uuid,
                            name = player.name,
                            imageUrl = player.avatarUrl,
                            avatarColorHex = player.avatarColor,
                            xp = player.activeCohortXp,
                            isUser = it.player!!.leaguePlayer.uuid == player.uuid,
                            rank = player.rank,
                            prevRank = player.prevRank
                        )
                    }
                },
                lastRankToAdvance = it.lowestRankToPromote,
                firstRankToDropBack = it.highestRankToDemote,
                maxCompetitorsInCohort = it.maxPlayers,
            )
        }
        // The user's own Competitor is built from player rather than taken from the leaderboard,
        // with isUser fixed to true.
        val player = it.player!!.leaguePlayer
        // showPromotionDemotionLine is true when there is no previous rank, or when rank is lower
        // than prevRank. For example, rank 3 after prevRank 5 gives true, while rank 5 after 3, or
        // an unchanged rank, gives false. The end state falls back to empty strings for title and
        // subtitle, and to levelNumber 1 when there is no current league.
        return UserLeague(

            cohort = cohort,
            competitor = Competitor(
                uuid = player.uuid,
                name = player.name,
                imageUrl = player.avatarUrl,
                avatarColorHex = player.avatarColor,
                rank = player.rank,
                prevRank = player.prevRank,
                xp = player.activeCohortXp,
                isUser = true
            ),
            // An end state is only shown while the player has no previous rank.
            endstate = if (player.prevRank != null) null else Endstate(
                previousLevelNumber = it.previousCohortResults?.let { it.previousResults?.league?.league?.level },
                title = it.advancementTitle ?: "",
                subtitle = it.advancementMessage ?: "",
                levelNumber = it.currentLeague?.league?.level ?: 1
            ),
            countdowns = it.currentWeek.currentWeek.toRemainingWindow(),
            level = it.currentLeague?.league?.let { league ->
                EnumHolder(
                    position = league.level,
                    name = league.name,
                    iconUrl = league.iconUrl
                )
            },
            levels = it.leagues.map { leagueState ->
                leagueState.league.let { league ->
                    EnumHolder(
                        position = league.level,
                        name = league.name,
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
    // Reached only when none of the three variants is set.
    return UserLeague(
        lifetimeXp = lifetimeXp
    )
}
