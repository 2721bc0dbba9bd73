/*
 * Copies a Progress.Settings value into the app's Streak state field by field. Only freezeCount is
 * renamed, to activeFreezeCount, and chargeDisplay is converted between enum types.
 */
package app.adapters

import app.api.adapters.Progress
import app.learn.model.StreakChargeEndstateDisplay
import app.state.Streak

fun Progress.Settings.toModel(): Streak {
    return Streak(
        notificationsEnabled = this.notificationsEnabled,
        dailyGoal = this.dailyGoal,
        reminderHour = this.reminderHour,
        reminderMinute = this.reminderMinute,
        remindersPerWeek = this.remindersPerWeek,
        soundEnabled = this.soundEnabled,
        weeklyGoal = this.weeklyGoal,
        weekStartDay = this.weekStartDay,
        entries = this.entries.map {
            // Entries are mapped one to one in order, so the Streak entry list has the same length
            // as the source list.
            Streak.Entry(
                date = it.date,
                xp = it.xp,
                type = it.type,
                done = it.done,
            )
        },
        activeFreezeCount = this.freezeCount,
        graceDays = this.graceDays,
        chargeDisplay = this.chargeDisplay?.let {
            // The when lists every StreakChargeEndstateDisplay constant with no else, so adding a
            // constant stops compilation here until it is handled. UNKNOWN__ maps to null, which
            // makes an unrecognized value look the same as an absent chargeDisplay.
            when (it) {
                StreakChargeEndstateDisplay.show_earned -> Streak.Display.EARNED
                StreakChargeEndstateDisplay.show_welcome -> Streak.Display.WELCOME
                StreakChargeEndstateDisplay.UNKNOWN__ -> null
            }
        }
    )
}
