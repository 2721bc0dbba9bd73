package analytics

import kotlinx.coroutines.sync.withLock
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** Runs [block] while holding the providers lock. */
internal class LaunchWithProvidersLock(private val block: () -> Unit) {
  /**
   * block runs under providersLock, so it never overlaps other holders; withLock releases the lock
   * even if block throws.
   */
  suspend fun run() {
    AnalyticsProviderHub.mainScope.withLock {
      block()
    }
  }
}
