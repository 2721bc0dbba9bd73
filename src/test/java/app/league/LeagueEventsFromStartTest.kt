/*
 * Checks, through the whole app, that a league event queued in the user store is delivered to the
 * server and then cleared from the store. The helper points the app at the stub server and signs
 * in. It stores one pending ViewedWelcome event, opens a lesson and reports Wi-Fi. sent then polls
 * the store until the pending list is empty. Before that, the test signs the same email in on the
 * server, so the delivered event shows up in that user's server state.
 */
package app.league

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.ApiConfig
import org.junit.After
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

        fun openLessonWithWelcomeViewed(app: App, port: Int) {
            FromStart.useServer(app, port)
            FromStart.signIn(app, "u-ada", "ada@example.com")
            // The event is stored before the lesson opens, so it is already pending when the
            // lesson builds the code that sends it.
            runBlocking { app.userStore.updateData { it.copy(leagues = League(pendingEvents = listOf(LeagueEvent.ViewedWelcome()))) } }
            FromStart.open("https://learnapp.example/courses/logic-deduction/truth-tellers/knights-and-knaves")
            FromStart.reportWifi(app)
        }

        /**
         * Gives the league state only when no events are pending and null otherwise, so a non-null
         * result means the store was emptied.
         */
        fun sent(app: App) = FromStart.awaitOnMain { runBlocking { app.userStore.data.first() }.leagues.takeIf { it.pendingEvents.isEmpty() } }
    }

    private val server = StubServer.start(0)

    @After
    fun stop() {
        server.stop()
        // ApiConfig.current is shared by every test; restoring the default keeps later tests off
        // this stopped server's port.
        ApiConfig.current = ApiConfig.DEFAULT
    }

    @Test
    fun theWelcomeViewedReachesTheServer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val ada = server.state().signIn("ada@example.com")
        openLessonWithWelcomeViewed(app, server.port())

        assertNotNull("the event left the store", sent(app))
        assertTrue(ada.welcomeToLeaguesDismissed())
    }
}
