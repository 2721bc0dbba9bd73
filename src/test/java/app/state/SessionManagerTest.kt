package app.state

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * updateUser fetches the signed-in user from the server stand-in and stores it in UserStore
 * (SessionManager wired by TestSession as AppComponent case 39 wires it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun updateUserStoresTheServersUser() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val session = TestSession(app)
        val userStore = session.userStore
        val sessionManager = session.sessionManager

        sessionManager.updateUser(SessionManager.UserUpdateMetadata())

        val stored = withTimeout(10_000) { userStore.data.first { it.user.email != null } }
        assertEquals("ada@example.com", stored.user.email)
    }
}
