package app.league

import androidx.test.core.app.ApplicationProvider
import app.league.LeagueEventsFromStartTest.Companion.openLessonWithWelcomeViewed
import app.league.LeagueEventsFromStartTest.Companion.sent
import org.jalmeza.android.App
import org.jalmeza.android.network.ApiConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * A league event the server refuses, from the start (in its own class, so that it runs in a JVM of its
 * own as the other from-start tests do).
 */
@RunWith(RobolectricTestRunner::class)
class LeagueEventRefusedFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    private val server = StubServer.start(0)

    @After
    fun stop() {
        server.stop()
        ApiConfig.current = ApiConfig.DEFAULT
    }

    /** Signed out on the server, the call is refused (401): the event is dropped, not kept for a retry. */
    @Test
    fun anEventTheServerRefusesIsDropped() {
        val app = ApplicationProvider.getApplicationContext<App>()
        openLessonWithWelcomeViewed(app, server.port())

        assertNotNull("the refused event left the store", sent(app))
        assertFalse(server.state().user("ada@example.com").welcomeToLeaguesDismissed())
    }
}
