package analytics

import analytics.extensions.UtmAction
import kotlinx.coroutines.sync.withLock
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** Runs [update] with [params] set as the hub's current UTM parameters, holding the UTM lock. */
internal class WithCurrentUtmParams(private val params: Map<String, String>, private val update: UtmAction) {
  suspend fun run() {
    // The lock stops concurrent runs from replacing each other's params while update is reading
    // them.
    AnalyticsProviderHub.providerScope.withLock {
      AnalyticsProviderHub.providerProperties = params
      update(AnalyticsProviderHub)
      // Reset so the params set here do not outlive this update.
      AnalyticsProviderHub.providerProperties = emptyMap()
    }
  }
}
