/*
 * Builds LeaguesManager by hand against a stub server where nobody is signed in, and checks that a
 * refused event is still removed from the store. The API setting is pointed at the server's port
 * and one pending event is stored. The manager is then created with both league APIs over a single
 * OkHttp client. The test polls the store, idling the main looper, until the pending list empties
 * or ten seconds pass.
 */
package app.league

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.network.NetworkModule
import app.network.api.LeaguesApi
import app.network.rest.LeaguesRestApi
import config.StorageModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaguesManagerTest {
    private val server = StubServer.start(0)

    @After
    fun stop() {
        server.stop()
        ApiConfig.current = ApiConfig.DEFAULT
    }

    /** An event the server refuses (no one signed in on it: 401) is dropped, not kept for a retry. */
    @Test
    fun anEventTheServerRefusesIsDropped() {
        ApiConfig.current = ApiConfig("test", "http", "127.0.0.1:${server.port()}")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val userStore = StorageModule().userStore(app)
        runBlocking { userStore.updateData { it.copy(leagues = League(pendingEvents = listOf(LeagueEvent.ViewedWelcome()))) } }
        val client = OkHttpClient()
        val networkClient = NetworkClient(app, client)
        // The manager is never stored in a variable: the test relies on constructing it to start
        // sending the stored events.
        LeaguesManager(app, userStore, NetworkStateMonitor(app), LeaguesApi(networkClient, userStore),
            NetworkModule().retrofit(client).create(LeaguesRestApi::class.java))

        // Each pass runs queued main-looper work and sleeps 50 ms. The loop ends when the list is
        // empty or after 10 000 ms, whichever comes first, and the assertion below then shows any
        // events left over.
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { userStore.data.first() }.leagues.pendingEvents.isNotEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(emptyList<LeagueEvent>(), runBlocking { userStore.data.first() }.leagues.pendingEvents)
    }
}
