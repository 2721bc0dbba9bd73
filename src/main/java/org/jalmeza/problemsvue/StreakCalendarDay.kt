/*
 * Serializable calendar day: a code string plus current-day and highlighted flags, with
 * current_day in snake_case JSON.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreakCalendarDay(val code: String, @SerialName("current_day") val currentDay: Boolean, val highlighted: Boolean);
