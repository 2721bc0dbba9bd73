/*
 * Forwards a lifecycle event and its enabled flag to one provider, with the hub's current screen.
 */
package analytics

import androidx.lifecycle.Lifecycle
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackAppLifecycleEvent(
    private val event: Lifecycle.Event,
    private val isEnabled: Boolean
) : suspend (AnalyticsProvider) -> Unit {
  override suspend fun invoke(provider: AnalyticsProvider) {
    // Read on each invoke, so the screen reflects when it runs.
    val screenName = AnalyticsProviderHub.currentScreen

    provider.trackAppLifecycleEvent(screenName, event, isEnabled)
  }
}
