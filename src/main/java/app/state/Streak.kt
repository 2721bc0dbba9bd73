package app.state

import kotlinx.serialization.Serializable

/**
 * The user's current streak, kept in User.Stats; Streak(0) is no streak.
 *
 * The streak sheet (app.battery.ui.BatteryPanel) also reads the week the streak stands in: whether
 * it is the current week, the days active in it, the weekly goal and the progress toward it, the
 * streak's charges ("batteries", charged of all) and its message. Only the length is written by
 * anything yet, so the others read as none.
 */
@Serializable
data class Streak(
    val length: Int,
    val thisWeek: Boolean = false,
    val daysActive: Int = 0,
    val weeklyGoal: Int = 0,
    val weeklyProgress: Int = 0,
    val charged: Int = 0,
    val batteries: Int = 0,
    val text: String? = null,
) {
    fun currentStreak(): Int = length

    fun isThisWeek(): Boolean = thisWeek

    fun activeDays(): Int = daysActive

    fun goal(): Int = weeklyGoal

    fun progress(): Int = weeklyProgress

    fun chargedCount(): Int = charged

    fun batteryCount(): Int = batteries

    fun message(): String? = text
}
