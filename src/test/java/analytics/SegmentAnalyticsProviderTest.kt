/*
 * Builds the Segment provider by hand on a plain Application, with none of App's startup, tracks
 * one action through the global hub and checks the single row the provider stores. WorkManager
 * gets a default configuration before the provider is built, and the hub is marked ready and the
 * provider's registration awaited before tracking. Without that, the action could be tracked
 * before the provider is in the hub's list.
 */
package analytics

import analytics.extensions.NotificationPermissionAction
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.graphql.queries.NetworkStateMonitor
import config.DatabaseModule
import config.StorageModule
import kotlinx.coroutines.delay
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
class SegmentAnalyticsProviderTest {
    /** An action tracked through the hub reaches the Segment provider, which stores it for upload as a "mobile_native_ui" event. */
    @Test
    fun aTrackedActionIsStoredForUpload() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManager.initialize(app, Configuration.Builder().build())
        val db = DatabaseModule().brDatabase(app)
        val storage = StorageModule()
        val segment = SegmentAnalyticsProvider(app, db, NetworkStateMonitor(app), storage.analyticsStore(app), storage.userStore(app))
        AnalyticsProviderHub.addProvider(segment)
        AnalyticsProviderHub.isReady.value = true
        awaitRegistered(segment)

        // With false, the action's "permission_state" is "disabled", as asserted below.
        AnalyticsProviderHub.trackAction("native_permission_status", NotificationPermissionAction(false))

        // Reads the stored rows every 50 ms for at most 20 s; single() also fails the test if more
        // than one row was stored.
        val event = withTimeout(20_000) {
            var stored = db.analyticsEventDao().uploadAnalytics()
            while (stored.isEmpty()) { delay(50); stored = db.analyticsEventDao().uploadAnalytics() }
            stored.single()
        }
        assertEquals("track", event.payloadType)
        assertEquals("mobile_native_ui", event.event)
        assertEquals("native_permission_status", event.properties?.get("action"))
        assertEquals("disabled", event.properties?.get("permission_state"))
        db.close()
    }
}
