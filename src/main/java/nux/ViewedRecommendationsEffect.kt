/*
 * On each invocation, reports a viewed_nux_rec action built from the recommendations and 0 to
 * AnalyticsProviderHub.
 */
package nux

import analytics.extensions.SlugOrPathAction
import nux.NuxRecommendations
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class ViewedRecommendationsEffect(
    val recommendations: NuxRecommendations
) {
    operator fun invoke() {
        AnalyticsProviderHub.trackAction("viewed_nux_rec", SlugOrPathAction(recommendations, 0))
    }
}
