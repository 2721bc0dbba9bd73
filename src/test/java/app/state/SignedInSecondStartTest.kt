package app.state

import android.os.Looper
import android.webkit.CookieManager
import androidx.startup.InitializationProvider
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.ApiConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.jalmeza.android.ui.common.MainActivity
import stubs.server.State
import stubs.server.StubServer

/**
 * The second start of a signed-in user: the store says signed in and the WebView's cookie store
 * holds the session cookie the server set in the earlier process. The app asks the server for its
 * user as MainActivity starts; the user stays signed in.
 * The app sends cookies only to its site hosts, so the server stand-in answers for learning.example
 * as an HTTP proxy.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInSecondStartTest {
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
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.stop()
    }

    @Test
    fun aSignedInUserStaysSignedInAtTheNextStart() {
        val app = ApplicationProvider.getApplicationContext<App>()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.port().toString())
        ApiConfig.current = ApiConfig("local", "http", "learning.example")
        runBlocking { app.appStore.updateData { it.copy(currentApiConfig = org.jalmeza.android.api.ApiConfig("local", "http", "learning.example")) } }

        // What the earlier process left: the server's session for Ada, its cookie on disk, the signed-in store.
        val state = server.state()
        val ada = state.user("ada@example.com")
        val session = State::class.java.getDeclaredMethod("openSession", State.User::class.java).apply { isAccessible = true }.invoke(state, ada) as String
        CookieManager.getInstance().setCookie("http://learning.example", "sessionid=$session; Path=/")
        FromStart.signIn(app, "u-ada", "ada@example.com")
        FromStart.reportWifi(app)

        // The process lifecycle starts as the manifest's startup provider starts it on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "org.jalmeza.android.androidx-startup")
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        // The server's answer to the start's request either registers the user (login time stored) or ends the session.
        val stored = { runBlocking { app.userStore.data.first().user.isLoggedIn to app.appStore.data.first().lastLoginTime } }
        val first = FromStart.awaitOnMain { stored().takeIf { (loggedIn, loginTime) -> !loggedIn || loginTime != 0L } }
        val cookie = CookieManager.getInstance().getCookie("http://learning.example")
        assertTrue("after the start: $first, cookie $cookie", first?.first == true)

        // The user leaves the app and comes back: the app asks the server for its user again.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        controller.restart().resume()
        val again = FromStart.awaitOnMain { stored().takeIf { (loggedIn, loginTime) -> !loggedIn || loginTime > first!!.second } }
        assertTrue("after coming back: $again, cookie at the start $cookie", again?.first == true)
    }
}
