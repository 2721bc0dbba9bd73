package app.league

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.ApiConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * The league events the store holds, from the start: a lesson opened builds the end state's provider and
 * with it LeaguesManager, which sends each event to the server's leagues endpoint (REST) and then drops it.
 */
@RunWith(RobolectricTestRunner::class)
class LeagueEventsFromStartTest {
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

    private fun openLessonWithWelcomeViewed(app: App) {
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        runBlocking { app.userStore.updateData { it.copy(leagues = League(pendingEvents = listOf(LeagueEvent.ViewedWelcome()))) } }
        FromStart.open("https://learnapp.example/courses/logic-deduction/truth-tellers/knights-and-knaves")
        FromStart.reportWifi(app)
    }

    private fun sent(app: App) = FromStart.awaitOnMain { runBlocking { app.userStore.data.first() }.leagues.takeIf { it.pendingEvents.isEmpty() } }

    @Test
    fun theWelcomeViewedReachesTheServer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val ada = server.state().signIn("ada@example.com")
        openLessonWithWelcomeViewed(app)

        assertNotNull("the event left the store", sent(app))
        assertTrue(ada.welcomeToLeaguesDismissed())
    }

    /** Signed out on the server, the call is refused (401): the event is dropped, not kept for a retry. */
    @Test
    fun anEventTheServerRefusesIsDropped() {
        val app = ApplicationProvider.getApplicationContext<App>()
        openLessonWithWelcomeViewed(app)

        assertNotNull("the refused event left the store", sent(app))
        assertFalse(server.state().user("ada@example.com").welcomeToLeaguesDismissed())
    }
}
