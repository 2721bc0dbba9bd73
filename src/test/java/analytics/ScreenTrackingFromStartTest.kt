/*
 * Checks that, once App has started, a user has signed in and the courses link has opened, the
 * screen view reaches each provider the analytics manager holds, and that the row stored for
 * upload is a "mobile_native_ui" event. Each wait hands FromStart.awaitOnMain a block that gives
 * null until its condition holds.
 */
package analytics

import androidx.test.core.app.ApplicationProvider
import config.DatabaseModule
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenTrackingFromStartTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    /** The course directory's screen view goes to each provider App registered; Segment's stores it for upload. */
    @Test
    fun aScreenViewReachesEveryProvider() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.signIn(app, "u-7")
        FromStart.open("https://learnapp.example/courses")

        // The nine providers App registers; the hub's list is checked against exactly these.
        val providers = app.analyticsManager.run { listOf(crashlytics, sentry, shake, braze, amplitude, branch, segment, facebook, firebase) }
        // The hub's callback and the size check below both touch this set, so it is a synchronized
        // one.
        val reached = Collections.synchronizedSet(mutableSetOf<AnalyticsProvider>())
        AnalyticsProviderHub.forEachProvider { reached += it }
        // Equal size alone would also pass with one provider swapped for another, so the sets are
        // compared next.
        assertNotNull(FromStart.awaitOnMain { reached.takeIf { it.size == providers.size } })
        assertEquals(providers.toSet(), reached.toSet())

        val db = DatabaseModule().brDatabase(app)
        val event = FromStart.awaitOnMain {
            // Gives null until the Segment provider has stored the row whose "action" is
            // "viewed_courses".
            runBlocking { db.analyticsEventDao().uploadAnalytics() }.firstOrNull { it.properties?.get("action") == "viewed_courses" }
        }
        assertEquals("mobile_native_ui", event?.event)
        db.close()
    }
}
