/*
 * Carries two league-week countdowns in seconds. Gson reads the snake_case keys, while
 * kotlinx.serialization ignores @SerializedName, and a missing value decodes as zero.
 */
package app.league

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Seconds left in the current league week and to join it.
 */
@Serializable
@SerialName("org.jalmeza.android.domain.league.LeagueCountdowns")
data class Countdowns(
        @SerializedName("seconds_left_in_week")
        val secondsLeftInWeek: Int = 0,

        @SerializedName("seconds_left_to_join")
        val secondsLeftToJoin: Int = 0
) {
    override fun toString(): String =
            "LeagueCountdowns(secondsLeftInWeek=$secondsLeftInWeek, secondsLeftToJoin=$secondsLeftToJoin)"
}
