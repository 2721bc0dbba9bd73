package analytics

import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackFreeTrialPaywall : suspend (AnalyticsProvider) -> Unit {
  override suspend fun invoke(provider: AnalyticsProvider) {
    // Reads the hub's screen at run time; this is the only value passed.
    val screenName = AnalyticsProviderHub.currentScreen

    provider.trackFreeTrialPaywall(screenName)
  }
}
