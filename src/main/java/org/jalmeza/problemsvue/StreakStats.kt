/*
 * Serializable streak summary pairing a list of calendar days with snake_case counters for streak
 * length and problem attempts.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreakStats(
  val calendar: List<StreakCalendarDay>,
  @SerialName("can_increase_streak") val canIncreaseStreak: Boolean,
  @SerialName("current_streak_length") val currentStreakLength: Double,
  @SerialName("problems_attempted_today") val problemsAttemptedToday: Double,
  @SerialName("problems_attempted_total") val problemsAttemptedTotal: Double,
  @SerialName("problems_required_today") val problemsRequiredToday: Double
)
