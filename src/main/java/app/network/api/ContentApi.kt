package app.network.api

import app.api.adapters.LeaguesData
import app.graphql.queries.ContentEndstateQuery
import app.learn.model.ContentType
import app.lesson.state.Exercise
import app.state.Streak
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
) {
    /** What the end state shows: the xp earned, the streak and the leagues standing. */
    data class EndstateResponse(
        val xp: XpReward?,
        val streak: Streak?,
        val league: LeaguesData?,
    )

    /**
     * The end state of the finished practice set, or else of the finished lesson. (A lesson and a
     * practice set together have the combined query, CombinedEndstateQuery, whose adapters are not
     * in the build yet; the practice set, finished last, stands for both.)
     */
    suspend fun queryEndstate(lesson: Exercise?, practice: Exercise?): Result<EndstateResponse?> {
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
            EndstateResponse(xp, activity?.streaks?.streak?.let { Streak(it.currentStreakLength) }, data.leagues?.leagues)
        }
    }

    private fun details(bonuses: List<app.api.adapters.ContentXpBonus>): ArrayList<XpDetail> {
        var total = 0
        return bonuses.mapTo(ArrayList()) { bonus ->
            total += bonus.bonusXp
            XpDetail(bonus.description, bonus.bonusXp, total)
        }
    }
}
