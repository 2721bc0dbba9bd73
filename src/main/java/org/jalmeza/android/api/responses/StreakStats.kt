package org.jalmeza.android.api.responses

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field has a default, so an instance with no arguments has an empty calendar, false and
 * zero counts.
 */
data class StreakStats(
    @JsonName(value = "calendar")
    val calendar: List<Day> = listOf(),
    @JsonName(value = "can_increase_streak")
    val canIncreaseStreak: Boolean = false,
    @JsonName(value = "current_streak_length")
    val currentStreakLength: Int = 0,
    @JsonName(value = "problems_attempted_today")
    val problemsAttemptedToday: Int = 0,
    @JsonName(value = "problems_attempted_total")
    val problemsAttemptedTotal: Int = 0,
    @JsonName(value = "problems_required_today")
    val problemsRequiredToday: Int = 0
) {
    /**
     * One calendar entry; code stays a raw string, empty by default.
     */
    data class Day(
        @JsonName(value = "code")
        val code: String = "",
        @JsonName(value = "current_day")
        val currentDay: Boolean = false,
        @JsonName(value = "highlighted")
        val highlighted: Boolean = false
    )
}
