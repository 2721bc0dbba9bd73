package app.state

import kotlinx.serialization.Serializable

/**
 * The user's current streak, kept in User.Stats; Streak(0) is no streak.
 *
 * The streak sheet (app.battery.ui.BatteryPanel) shows the length as the days in a row beside its
 * bolt (activeDays) and also reads the week the streak stands in: whether it is the current week,
 * the weekly goal and the progress toward it, the streak's charges ("batteries", charged of all)
 * and its message. Only the length is written by anything yet, so the others read as none.
 *
 * The end state's streak page (app.endstate2.StreakMessages) also reads the calendar of the week's
 * days (the server's streak calendar), the count its first-day message checks and the record state;
 * the end-state query writes the calendar.
 *
 * chargeDisplay: which streak-charge page the end state shows after the streak page (the server's
 * streakChargeEndstateDisplay, as SettingsMapper maps it); null shows none.
 *
 * showCelebration: whether the end state shows the streak page (the server's canShowStreakAnimation,
 * which holds until the app marks the animation seen with MarkStreakAnimationSeen).
 */
@Serializable
data class Streak(
    val length: Int,
    val thisWeek: Boolean = false,
    val weeklyGoal: Int = 0,
    val weeklyProgress: Int = 0,
    val charged: Int = 0,
    val batteries: Int = 0,
    val text: String? = null,
    val days: List<Day> = emptyList(),
    val count: Int = 0,
    val recordState: RecordState? = null,
    val chargeDisplay: Display? = null,
    val showCelebration: Boolean = false,
) {
    /** The streak-charge page to show: a charge just earned, or the welcome to charges. */
    enum class Display { EARNED, WELCOME }

    /** How the streak stands against the longest one; null when it matches no record. */
    enum class RecordState { RECORD_MATCHED, NEW_RECORD, RECORD_EXCEEDED_DOUBLE }

    /**
     * One day of the streak's calendar (a day row of WeekRow): its state bits (done, today, kept by
     * a streak charge) and its label; Day(0) is a placeholder day with no label.
     */
    @Serializable
    data class Day(val state: Int, val text: String = "") {
        val isDone: Boolean get() = state and DONE != 0
        val isToday: Boolean get() = state and TODAY != 0
        val isCurrent: Boolean get() = isToday
        val isAlternate: Boolean get() = state and CHARGED != 0

        /** The day before the end state's animation marks it done. */
        fun toPending(): Day = copy(state = state and DONE.inv())

        fun displayName(): String = text

        companion object {
            const val DONE = 1
            const val TODAY = 2
            const val CHARGED = 4
        }
    }

    /** The count the streak page's counter runs up to: the streak's length. */
    fun targetCount(): Int = length

    /** The days as the streak page shows them once its animation ends (today done). */
    fun items(): List<Day> = days

    fun currentStreak(): Int = length

    fun isThisWeek(): Boolean = thisWeek

    fun activeDays(): Int = length

    fun goal(): Int = weeklyGoal

    fun progress(): Int = weeklyProgress

    fun chargedCount(): Int = charged

    fun batteryCount(): Int = batteries

    fun message(): String? = text
}
