/*
 * Reports a deep-link attribution to one provider, paired with the screen the hub holds at that
 * moment.
 */
package analytics

import analytics.extensions.DeepLinkTrackingAction
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackDeepLinkAttribution(
    private val attribution: DeepLinkTrackingAction
) : suspend (AnalyticsProvider) -> Unit {
  override suspend fun invoke(provider: AnalyticsProvider) {
    // Read per call, not at construction.
    val screenName = AnalyticsProviderHub.currentScreen

    provider.trackDeepLinkAttribution(screenName, attribution)
  }
}
