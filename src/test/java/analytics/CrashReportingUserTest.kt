package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.branch.ContextModule
import app.startup.User
import io.sentry.Sentry
import io.sentry.protocol.User as SentryUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReportingUserTest {
    /** Sentry starts with the app's options, and the signed-in user is set on the crash reports' scope. */
    @Test
    fun crashReportingIsSetUpWithTheUser() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The crash service's address is a setting; here it points at this machine, where nothing listens.
        System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        val provider = ContextModule.sentryProvider(app)
        assertTrue(Sentry.isEnabled())

        provider.updateUser(User(identity = "u-42", email = "ada@example.com", isLoggedIn = true))
        var user: SentryUser? = null
        Sentry.configureScope { user = it.user }
        assertEquals("u-42", user?.id)
        assertEquals("ada@example.com", user?.email)
        Sentry.close()
    }
}
