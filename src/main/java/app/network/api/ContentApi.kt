package app.network.api

import app.api.adapters.LeaguesData
import app.graphql.queries.CombinedEndstateQuery
import app.graphql.queries.ContentEndstateQuery
import app.learn.model.ContentType
import app.learn.model.StreakChargeEndstateDisplay
import app.lesson.state.Exercise
import app.state.Streak
import app.store.UpdateUserStatsCoroutine
import app.store.UserStore
import androidx.datastore.core.DataStore
import endstate2.XpDetail
import endstate2.XpReward
import javax.inject.Inject
import org.jalmeza.android.network.NetworkClient

/**
 * Written from its callers (EndstateProvider's QueryEndstateCoroutine): the end-state query of a
 * finished lesson or practice set.
 */
class ContentApi @Inject constructor(
    private val networkClient: NetworkClient,
    private val userStore: DataStore<UserStore>,
) {
    /** What the end state shows: the xp earned, the streak and the leagues standing. */
    data class EndstateResponse(
        val xp: XpReward?,
        val streak: Streak?,
        val league: LeaguesData?,
    )

    /**
     * The end state of the finished lesson or practice set; a lesson and a practice set finished
     * together are asked for with the combined query (their xp summed by the server).
     */
    suspend fun queryEndstate(lesson: Exercise?, practice: Exercise?): Result<EndstateResponse?> {
        if (lesson != null && practice != null) return queryCombinedEndstate(lesson, practice)
        val exercise = practice ?: lesson ?: return Result.success(null)
        val type = if (exercise.contentType == Exercise.ContentType.Practice) ContentType.PRACTICE_SET else ContentType.LESSON
        return networkClient.query(ContentEndstateQuery(exercise.contentSlug, type)) { data ->
            val activity = data.session?.activeUser?.activity
            val xp = activity?.xp?.contentXp?.let { contentXp ->
                contentXp.onContentZeroXp?.let { XpReward.Zero(it.message.orEmpty()) }
                    ?: contentXp.onContentEarnedXp?.let { earned ->
                        XpReward.Earned(earned.completionXp, details(earned.bonuses.mapNotNull { it?.contentXpBonus }))
                    }
            }
            EndstateResponse(xp, activity?.streaks?.streak?.let(::streak), data.leagues?.leagues).also { mergeStats(it, activity?.xp?.lifetimeXp) }
        }
    }

    private suspend fun queryCombinedEndstate(lesson: Exercise, practice: Exercise): Result<EndstateResponse?> =
        networkClient.query(CombinedEndstateQuery(lesson.contentSlug, practice.contentSlug)) { data ->
            val activity = data.session?.activeUser?.activity
            val xp = activity?.xp?.combinedContentXp?.let { contentXp ->
                contentXp.onContentZeroXp?.let { XpReward.Zero(it.message.orEmpty()) }
                    ?: contentXp.onSimplifiedContentEarnedXp?.let { earned ->
                        XpReward.Earned(earned.totalXp, details(earned.bonuses.map { it.contentXpBonus }))
                    }
            }
            EndstateResponse(xp, activity?.streaks?.streak?.let(::streak), data.leagues?.leagues).also { mergeStats(it, activity?.xp?.lifetimeXp) }
        }

    /**
     * The end state's streak and lifetime xp go into the user's stored stats; a missing one keeps
     * the stored value (AppComponent hands ContentApi the user store; MixedSpecFactory kind 1 is the
     * merge, as LeaguesApi merges its lifetime xp).
     */
    private suspend fun mergeStats(endstate: EndstateResponse, lifetimeXp: Int?) = userStore.updateData { store ->
        UpdateUserStatsCoroutine(store) { it.copy(lifetimeXp = lifetimeXp ?: it.lifetimeXp, streak = endstate.streak ?: it.streak) }.invokeSuspend()
    }

    /** The streak with its calendar (each day's label, and whether it is done, today, or kept by a charge) and its charge page. */
    private fun streak(info: app.api.adapters.StreakInfo): Streak = Streak(
        info.currentStreakLength,
        days = info.calendar.map { day ->
            Streak.Day(
                (if (day.highlighted) Streak.Day.DONE else 0) or (if (day.currentDay) Streak.Day.TODAY else 0) or
                    (if (day.streakChargeUsed) Streak.Day.CHARGED else 0),
                day.code,
            )
        },
        chargeDisplay = when (info.streakChargeEndstateDisplay) {
            StreakChargeEndstateDisplay.show_earned -> Streak.Display.EARNED
            StreakChargeEndstateDisplay.show_welcome -> Streak.Display.WELCOME
            StreakChargeEndstateDisplay.UNKNOWN__, null -> null
        },
        showCelebration = info.canShowStreakAnimation,
    )

    private fun details(bonuses: List<app.api.adapters.ContentXpBonus>): ArrayList<XpDetail> {
        var total = 0
        return bonuses.mapTo(ArrayList()) { bonus ->
            total += bonus.bonusXp
            XpDetail(bonus.description, bonus.bonusXp, total)
        }
    }
}
