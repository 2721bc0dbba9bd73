/*
 * Implements the locked level button's action as a plain function value. It logs an analytics
 * action for the current chapter, then leaves the current destination and opens the paywall.
 */
package app.level.details

import analytics.extensions.CourseAndChapterAction
import androidx.compose.runtime.State
import app.content.Chapter
import app.navigation.Navigator
import app.navigation.destinations.PaywallScreenDestination
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class LevelPremiumClickAction(
    private val navigator: Navigator,
    private val stateFlow: State<Chapter?>,
) : () -> Unit {
    override fun invoke() {
        // When the chapter is still null, the tracking is skipped but the navigation still
        // happens.
        stateFlow.value?.let { chapter ->
            val params = CourseAndChapterAction(chapter.courseSlug, chapter.slug)
            AnalyticsProviderHub.trackAction("clicked_premium_from_level_modal", params)
        }

        // The current destination is left before the paywall is navigated to, and this order is
        // kept on every call.
        navigator.navigateUp()
        navigator.navigate(PaywallScreenDestination, null)
    }
}
