/*
 * Checks deep-link attribution on a plain Application. parseDeepLinkParams stores the link's UTM
 * params and returns them under "_current" names, while buildAnalyticsParams gives the stored
 * ones. A stub provider added to the global hub then captures what trackAttribution reports and
 * what a later action carries. Each capture completes a CompletableDeferred that the test awaits
 * for at most 20 s.
 */
package analytics

import analytics.extensions.DeepLinkTrackingAction
import analytics.extensions.LinkAnalytics
import analytics.extensions.buildAnalyticsParams
import analytics.extensions.parseDeepLinkParams
import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import config.StorageModule
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.analytics.providers.awaitRegistered
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackDeepLinkAttributionTest {
    /**
     * A deep link's UTM params are stored and go out with later events; its attribution (LinkAnalytics,
     * as DeepLinkManager tracks an opened link) reaches the providers with the full link and the
     * link's current UTM params, which go out with that report only.
     */
    @Test
    fun deepLinkAttributionIsStoredAndTracked() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val analyticsStore = StorageModule().analyticsStore(app)
        val link = Uri.parse("https://app.example/courses/algebra?utm_source=newsletter&utm_campaign=spring")

        // Example: utm_source=newsletter comes back as "utm_source_current" to "newsletter", and
        // utm_campaign=spring as "utm_campaign_current" to "spring".
        val current = analyticsStore.parseDeepLinkParams(link, true)
        assertEquals(mapOf("utm_source_current" to "newsletter", "utm_campaign_current" to "spring"), current)
        // The stored names differ per key: the source stays "utm_source", while the campaign is
        // read as "utm_campaign_latest".
        val params = analyticsStore.data.first().buildAnalyticsParams()
        assertEquals("newsletter", params["utm_source"])
        assertEquals("spring", params["utm_campaign_latest"])

        val attribution = CompletableDeferred<Map<String, Any?>>()
        val later = CompletableDeferred<Map<String, String>>()
        val provider = object : AnalyticsProvider {
            override suspend fun trackDeepLinkAttribution(deleteCrossStorage: String, eventConfiguration: DeepLinkTrackingAction) {
                // The report is the stored params plus what eventConfiguration writes into an
                // empty map; a key it writes replaces a stored one of the same name.
                attribution.complete(analyticsStore.data.first().buildAnalyticsParams() + mutableMapOf<String, Any?>().also(eventConfiguration))
            }

            // Completes only for "viewed_courses", the action tracked after the attribution below.
            override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
                if (screenClass == "viewed_courses") later.complete(analyticsStore.data.first().buildAnalyticsParams())
            }
        }
        AnalyticsProviderHub.addProvider(provider)
        AnalyticsProviderHub.isReady.value = true
        // Waiting for registration before tracking keeps the attribution from reaching the hub
        // before this provider is in its list.
        awaitRegistered(provider)
        // With overwrite = false, the stored params from parseDeepLinkParams are the ones the
        // report carries.
        with(LinkAnalytics) { analyticsStore.trackAttribution(link, overwrite = false) }
        val reported = withTimeout(20_000) { attribution.await() }
        assertEquals(link.toString(), reported["app_startup_full_path"])
        assertEquals("newsletter", reported["utm_source_current"])
        // A later event carries the stored UTM params, not the link's current ones.
        AnalyticsProviderHub.trackAction("viewed_courses", null)
        val laterParams = withTimeout(20_000) { later.await() }
        assertEquals("newsletter", laterParams["utm_source"])
        // The "_current" params go out with the attribution report only, so a later event has no
        // such key.
        assertEquals(null, laterParams["utm_source_current"])
    }

    /** A deferred link (DeepLinkManager passes overwrite = deferred) still reaches the providers with its attribution. */
    @Test
    fun deferredLinkAttributionIsTracked() = runBlocking {
        // Only the full link is checked for a deferred link; its UTM params are not.
        val analyticsStore = StorageModule().analyticsStore(ApplicationProvider.getApplicationContext<Application>())
        val link = Uri.parse("https://app.example/courses/geometry?utm_source=invite")
        val attribution = CompletableDeferred<Map<String, Any?>>()
        val provider = object : AnalyticsProvider {
            override suspend fun trackDeepLinkAttribution(deleteCrossStorage: String, eventConfiguration: DeepLinkTrackingAction) {
                attribution.complete(mutableMapOf<String, Any?>().also(eventConfiguration))
            }
        }
        AnalyticsProviderHub.addProvider(provider)
        AnalyticsProviderHub.isReady.value = true
        awaitRegistered(provider)
        // overwrite = true, the value passed for a deferred link.
        with(LinkAnalytics) { analyticsStore.trackAttribution(link, overwrite = true) }
        assertEquals(link.toString(), withTimeout(20_000) { attribution.await() }["app_startup_full_path"])
    }
}
