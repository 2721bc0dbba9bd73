package analytics

import androidx.test.core.app.ApplicationProvider
import io.sentry.Sentry
import io.sentry.protocol.User as SentryUser
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashReportingFromStartTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    /** Crash reporting is on once App has started, and a user who signs in is the one crash reports carry. */
    @Test
    fun crashReportsCarryTheSignedInUser() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertTrue(Sentry.isEnabled())

        FromStart.signIn(app, "u-42", "ada@example.com")
        // The stored user may be refreshed from the server meanwhile: the reports carry the user as stored.
        val user = FromStart.awaitOnMain {
            var user: SentryUser? = null
            Sentry.configureScope { user = it.user }
            val stored = runBlocking { app.userStore.data.first().user }
            user?.takeIf { it.id == "u-42" && it.id == stored.identity && it.email == stored.email }
        }
        assertNotNull(user)
    }
}
