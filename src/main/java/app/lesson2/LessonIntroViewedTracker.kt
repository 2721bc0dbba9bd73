/*
 * Records the fixed analytics action for the lesson intro being viewed, through the shared
 * analytics provider hub.
 */
package app.lesson2

import analytics.extensions.LessonAnalytics
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

internal class LessonIntroViewedTracker(
    private val analytics: LessonAnalytics
) : () -> Unit {

    override fun invoke() {
        AnalyticsProviderHub.trackAction("nux_koji_lesson_intro_viewed", null)
    }
}
