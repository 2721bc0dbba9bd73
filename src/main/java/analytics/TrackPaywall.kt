/*
 * Reports which paywall type was shown to one provider, alongside the hub's current screen.
 */
package analytics

import analytics.extensions.PaywallType
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackPaywall(private val paywall: PaywallType) : suspend (AnalyticsProvider) -> Unit {
  override suspend fun invoke(provider: AnalyticsProvider) {
    // Fetched when invoke runs, not when built.
    val screenName = AnalyticsProviderHub.currentScreen

    provider.trackPaywall(screenName, paywall)
  }
}
