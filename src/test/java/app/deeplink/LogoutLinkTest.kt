package app.deeplink

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.login.LoginEntryPoint
import app.login.login
import com.facebook.AccessToken
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.common.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LogoutLinkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    // No account signed in by the test: the app signs in itself, so its session is its cookie.
    private val server = StubServer.start(0)

    @After
    fun stop() {
        server.stop()
        ApiConfig.current = ApiConfig.DEFAULT
    }

    /**
     * The site's logout link signs a signed-in user out (no destination takes it, so
     * DeepLinkManager.handleDeepLink does) and out of Facebook, and the next start's user refresh
     * doesn't sign them in again.
     */
    @Test
    fun theLogoutLinkSignsOut() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, server.port())
        val login = EntryPointAccessors.fromApplication(app, LoginEntryPoint::class.java)
        login.sessionManager()
        FromStart.awaitOnMain { Unit }
        runBlocking { login.loginManager().login("ada@example.com", "correct-horse") }
        FromStart.signIn(app, "u-ada", "ada@example.com")
        // The Facebook session a Facebook sign-in leaves, which the logout's social sign-outs end.
        FromStart.startFacebookSdk()
        AccessToken.setCurrentAccessToken(AccessToken("token", "1234567890", "fb-ada", null, null, null, null, null, null, null))
        FromStart.open("https://learning.example/account/logout")
        val loggedIn = { runBlocking { app.userStore.data.first() }.user.isLoggedIn }
        assertNotNull(FromStart.awaitOnMain { Unit.takeIf { !loggedIn() && AccessToken.getCurrentAccessToken() == null } })
        FromStart.reportWifi(app)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val end = System.currentTimeMillis() + 5_000
        while (!loggedIn() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertFalse(loggedIn())
    }
}
