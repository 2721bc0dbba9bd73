package app.api.adapters

import com.apollographql.apollo.api.Fragment

/**
 * Written from its callers (StreaksQuery, ContentEndstateQuery and CombinedEndstateQuery hold it;
 * ProgressAdapter and StreakInfoAdapter build it): the fragment
 * `streaks on Activity { lessonsCompleted streak { calendar { code currentDay highlighted streakChargeUsed } ... } }`.
 */
data class Streaks(
    val lessonsCompleted: Int,
    val streak: StreakInfo?,
) : Fragment.Data

data class StreakInfo(
    val calendar: List<CalendarDay>,
    val canIncreaseStreak: Boolean,
    val canShowStreakAnimation: Boolean,
    val currentStreakLength: Int,
    val historicLongestStreakDays: Int,
    val longestStreakDays: Int,
    val maxNumStreakCharges: Int,
    val numAvailableStreakCharges: Int,
    val streakChargeEndstateDisplay: app.learn.model.StreakChargeEndstateDisplay?,
    val problemsAttemptedToday: Int,
    val problemsAttemptedTotal: Int,
    val problemsRequiredToday: Int,
)

data class CalendarDay(
    val code: String,
    val currentDay: Boolean,
    val highlighted: Boolean,
    val streakChargeUsed: Boolean,
)
