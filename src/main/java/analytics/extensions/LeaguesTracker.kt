/*
 * Sends lesson endstate analytics through AnalyticsProviderHub.trackAction, choosing the event
 * name from the kind of interaction and attaching an EndstateStepProperties builder that records
 * which step was involved. Click tracking picks a skip or continue event, view tracking always
 * uses one event name, and a callback-free variant serves callers that cannot pass a lambda. A
 * helper maps an explanatory pager's position to its step constant.
 */
package analytics.extensions

import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/**
 * Tracking actions & screen views related to the lesson endstate flow
 */
object LeaguesTracker {

    /**
     * Each step's value is the string written under the endstate step property key.
     */
    enum class LeaguesEvent(val value: String) {
        LessonComplete("lesson_complete"),
        Streak("streak"),
        StreakGoal("streak_goal"),
        StreakGoalIntro("daily_habit_intro"),
        StreakCharges("streak_charge_awarded"),
        LeaguesUnlocked("leagues_unlocked"),
        LeaguesLeaderboard("leagues_leaderboard"),
        LeaguesWhatPage1("what_are_leagues_screen_one"),
        LeaguesWhatPage2("what_are_leagues_screen_two"),
        LeaguesWhatPage3("what_are_leagues_screen_three"),
        ChapterCelebration("chapter_celebration"),
        PremiumNudgeChapter("premium_nudge_chapter"),
        PremiumNudgeLesson("premium_nudge_lesson"),
        PremiumNudgeContentLimit("premium_nudge_content_limit"),
        Paywall("paywall"),
        PushNotifications("push_notifications_opt_in"),
    }

    @JvmStatic
    fun trackEndstateClick(step: LeaguesEvent,
                           isSkip: Boolean = false,
                           callback: (MutableMap<String, Any?>.() -> Unit)? = null) {

        // The default isSkip of false makes a plain call track a continue click.
        val eventName =
            if (isSkip) "clicked_lesson_endstate_skip"
            else "clicked_lesson_endstate_continue"

        AnalyticsProviderHub.trackAction(eventName, EndstateStepProperties(step = step, callback = callback))
    }

    @JvmStatic
    fun trackEndstateViewed(step: LeaguesEvent,
                           callback: (MutableMap<String, Any?>.() -> Unit)?) {

        AnalyticsProviderHub.trackAction("viewed_lesson_endstate_step", EndstateStepProperties(step, callback))
    }

    /**
     * Needed because trackEndstateViewed's callback has no default, so Java callers would
     * otherwise have to pass null themselves.
     */
    @JvmStatic
    fun viewEndstateWithoutCallback(endContext: LeaguesEvent) {

        trackEndstateViewed(endContext, null)
    }

    /**
     * Maps pager positions 0 to 2 to the three explainer pages, so position 1 gives
     * LeaguesWhatPage2, while 3 or -1 gives null.
     */
    fun stepForLeaguesWhatPage(position: Int): LeaguesEvent? {
        return when (position) {
            0 -> LeaguesEvent.LeaguesWhatPage1
            1 -> LeaguesEvent.LeaguesWhatPage2
            2 -> LeaguesEvent.LeaguesWhatPage3
            else -> null
        }
    }
}
