/*
 * Holds one snapshot of a user's league status, readable by both Gson (through the JSON keys in
 * @SerializedName) and kotlinx.serialization (@Serializable), with Kotlin defaults for fields left
 * out. The payload fields are private and reached only through plain getters. timeSynced is taken
 * from the clock when the object is built, unless a value is passed in. The countdown-end methods
 * add the server's remaining seconds to timeSynced, so their results are only as accurate as that
 * stored moment.
 */
package app.league

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("org.jalmeza.android.domain.league.UserLeague")
data class UserLeague(
        @SerializedName("cohort") private val cohort: Cohort? = null,
        @SerializedName("endstate") private val endstate: Endstate? = null,
        @SerializedName("competitor") private val competitor: Competitor? = null,
        @SerializedName("has_unlocked_leagues") private val hasUnlockedLeagues: Boolean = false,
        @SerializedName("welcome_to_leagues_dismissed") private val welcomeToLeaguesDismissed: Boolean = false,
        @SerializedName("countdowns") private val countdowns: Countdowns = Countdowns(0, 0),
        @SerializedName("current_level") private val level: EnumHolder? = null,
        @SerializedName("levels") private val levels: List<EnumHolder> = emptyList(),
        @SerializedName("advancement_message") private val advancementMessage: String? = null,
        @SerializedName("show_leaderboard_in_lesson_endstate") private val showLeaderboardInLessonEndstate: Boolean = false,
        @SerializedName("lifetime_xp") private val lifetimeXp: Int = 0,
        @SerializedName("xp_needed_to_join_leagues") private val xpNeededToJoinLeagues: Int = 300,
        @SerializedName("advancement_state") private val advancementState: AdvancementState? = null,
        @SerializedName("show_promotion_demotion_line") private val showPromotionDemotionLine: Boolean = false,
        val timeSynced: Long = System.currentTimeMillis()
) {
    /**
     * Each getter returns its private property unchanged; the nullable ones give null when the
     * payload lacked the key.
     */
    fun getAdvancementMessage(): String? {
        return advancementMessage
    }

    fun getAdvancementState(): AdvancementState? {
        return advancementState
    }

    fun getCohort(): Cohort? {
        return cohort
    }

    fun getCompetitor(): Competitor? {
        return competitor
    }

    fun getCountdowns(): Countdowns {
        return countdowns
    }

    fun getEndstate(): Endstate? {
        return endstate
    }

    fun getHasUnlockedLeagues(): Boolean {
        return hasUnlockedLeagues
    }

    fun getLevel(): EnumHolder? {
        return level
    }

    fun getLevels(): List<EnumHolder> {
        return levels
    }

    fun getLifetimeXp(): Int {
        return lifetimeXp
    }

    fun getShowLeaderboardInLessonEndstate(): Boolean {
        return showLeaderboardInLessonEndstate
    }

    fun getWelcomeToLeaguesDismissed(): Boolean {
        return welcomeToLeaguesDismissed
    }

    /**
     * Falls back to 300 when no value was supplied.
     */
    fun getXpNeededToJoinLeagues(): Int {
        return xpNeededToJoinLeagues
    }

    // Epoch millis at which the primary countdown (given in seconds) ends.
    fun getPrimaryCountdownEnd(): Long {
        // The 1000L literal makes the multiplication Long, so large second counts cannot wrap as
        // an Int product would; e.g. timeSynced 1,000,000 with 3600 seconds left gives 4,600,000.
        return timeSynced + (countdowns.secondsLeftInWeek * 1000L)
    }

    fun getCompetitorPosition(): Int {
        // Returns -1 as the position whenever there is no competitor.
        return competitor?.rank ?: -1
    }

    // Epoch millis at which the secondary countdown (given in seconds) ends.
    fun getSecondaryCountdownEnd(): Long {
        // Same sum as the primary end, but built from secondsLeftToJoin.
        return timeSynced + (countdowns.secondsLeftToJoin * 1000L)
    }
}
