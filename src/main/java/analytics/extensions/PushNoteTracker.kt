package analytics.extensions

import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** Convenience tracking methods for push note lifecycles */
object PushNoteTracker {

  /**
   * Each value is the string sent as event_context in analytics events.
   */
  enum class EventContext(val value: String) {
    MiveRoBanner("course_landing_banner"),
    LessonEndstate("lesson_endstate"),
    PostLoginIam("signin_iam"),
    NuxGoal("nux_goal"),
    Settings("settings"),

  }

  /**
   * Sends the allowed or denied action, tagged with where the prompt appeared.
   */
  fun trackPushNoteHandling(context: EventContext, enabled: Boolean) {
    AnalyticsProviderHub.trackAction(
      if (enabled) "push_note_handler_allowed" else "push_note_handler_denied",
      PushContextAction(context)
    )
  }

  /** Sends the click on a banner that asks for notifications, tagged with where it appeared. */
  fun nudgeClicked(context: EventContext) {
    AnalyticsProviderHub.trackAction("push_note_nudge_clicked", PushContextAction(context))
  }

  /** Sends the view of a banner that asks for notifications, tagged with where it appeared. */
  fun nudgeViewed(context: EventContext) {
    AnalyticsProviderHub.trackAction("push_note_nudge_viewed", PushContextAction(context))
  }


}
