package analytics

import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackRawEvent : suspend (AnalyticsProvider) -> Unit {
  override suspend fun invoke(provider: AnalyticsProvider) {
    val screenName = AnalyticsProviderHub.currentScreen

    // The event name is fixed here, and each run sends a newly constructed SettingsSections.
    provider.trackEventAsync(screenName, "native_app_ad_attribution", SettingsSections())
  }
}
