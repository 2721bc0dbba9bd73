/*
 * Checks that the user is fetched again and stored once the web screen leaves composition. A
 * TestSession supplies the user store, web view manager and session manager. The server's user is
 * made staff before the screen appears, so the stored user is still non-staff while the screen is
 * up. A mutable state then removes WebScreen, and the test waits for a staff user in the store.
 */
package web.ui.compose

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.navigation.NavigatorImpl
import app.state.TestSession
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSettingsRefreshTest {
    @get:Rule
    val stub = StubServerRule()

    /** Leaving the web screen of the account settings page asks the server for the user again and stores it. */
    @Test
    fun leavingAccountSettingsRefreshesTheUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val session = TestSession(app)
        val userStore = session.userStore
        val viewModel = WebViewModel(userStore, session.webViewManager) { session.sessionManager }
        // The stored user starts non-staff, as checked after the first idle, so a later staff user
        // can only come from a new fetch.
        stub.server.state().setStaff("ada@example.com", true)

        val shown = mutableStateOf(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val navController = rememberNavController()
            if (shown.value) {
                WebScreen(NavigatorImpl(navController), navController, viewModel, "http://127.0.0.1:${stub.server.port()}/account/settings/")
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(runBlocking { userStore.data.first() }.user.isStaff)

        // Setting this to false drops WebScreen from composition, so the code it runs on disposal
        // executes.
        shown.value = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // first suspends until a staff user is emitted, and withTimeout fails the test after 10 s
        // if none is.
        val stored = runBlocking { withTimeout(10_000) { userStore.data.first { it.user.isStaff } } }
        assertTrue(stored.user.isStaff)
    }
}
