/*
 * Gson model of streak data: calendar entries plus counters for today's and total attempted
 * problems, with defaults so absent JSON fields stay empty, false or zero.
 */
package org.jalmeza.android.api.responses

import com.google.gson.annotations.SerializedName

data class StreakStats(
    @SerializedName(value = "calendar")
    val calendar: List<Day> = listOf(),
    @SerializedName(value = "can_increase_streak")
    val canIncreaseStreak: Boolean = false,
    @SerializedName(value = "current_streak_length")
    val currentStreakLength: Int = 0,
    @SerializedName(value = "problems_attempted_today")
    val problemsAttemptedToday: Int = 0,
    @SerializedName(value = "problems_attempted_total")
    val problemsAttemptedTotal: Int = 0,
    @SerializedName(value = "problems_required_today")
    val problemsRequiredToday: Int = 0
) {
    /**
     * Every field has a default, so Kotlin generates a no-arg constructor that Gson can use.
     */
    data class Day(
        @SerializedName(value = "code")
        val code: String = "",
        @SerializedName(value = "current_day")
        val currentDay: Boolean = false,
        @SerializedName(value = "highlighted")
        val highlighted: Boolean = false
    )
}
