package app.state

import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.TimeZone
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.common.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StubServer

/**
 * A signed-in user's device time zone reaches the server as the app starts (SessionManager's start)
 * and again when the app comes back to the foreground after the zone changed (its process observer).
 */
@RunWith(RobolectricTestRunner::class)
class TimeZoneSyncFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    private val server = StubServer.start(0)
    private val savedZone = TimeZone.getDefault()

    /** The device's zone, as the system sets it on a change: Java's default and ICU's. */
    private fun moveTo(zone: String) {
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone(zone))
    }

    @After
    fun stop() {
        moveTo(savedZone.id)
        server.stop()
        ApiConfig.current = ApiConfig.DEFAULT
    }

    @Test
    fun theDevicesTimeZoneReachesTheServerAtTheStartAndAfterAChange() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val ada = server.state().signIn("ada@example.com")
        moveTo("Asia/Tokyo")
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        FromStart.reportWifi(app)

        Robolectric.setupContentProvider(InitializationProvider::class.java, "org.jalmeza.android.androidx-startup")
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("Asia/Tokyo", FromStart.awaitOnMain { ada.timezone().takeIf { it == "Asia/Tokyo" } })

        // The user travels while the app is in the background.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        moveTo("America/Lima")
        controller.restart().resume()
        assertEquals("America/Lima", FromStart.awaitOnMain { ada.timezone().takeIf { it == "America/Lima" } })
    }
}
