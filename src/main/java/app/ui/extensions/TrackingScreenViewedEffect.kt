/*
 * Logs an action named "viewed_" plus the screen name through AnalyticsProviderHub, with null as
 * the second argument. TrackingScreenProvider runs it from a LaunchedEffect.
 */
package app.ui.extensions

import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class TrackingScreenViewedEffect(private val screenName: String) {
    suspend fun invokeSuspend() {
        AnalyticsProviderHub.trackAction(String.format("viewed_%s", screenName), null)
    }
}
