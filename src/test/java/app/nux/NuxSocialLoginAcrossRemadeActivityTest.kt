package app.nux

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.common.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * A social sign-in goes on when MainActivity is made anew while its request is with the server (a
 * dark-mode, locale or rotation change), as the first commit's LoginViewModel.loginWithSocial runs it
 * on LoginManager's loginScope (the email login and signup already are): the remade welcome step
 * tells the server's answer (the stand-in refuses social sign-ins).
 */
@RunWith(RobolectricTestRunner::class)
class NuxSocialLoginAcrossRemadeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /** Between the app and the server stand-in: what the app sends waits while [held] (a request on its way). */
    @Volatile private var held = false
    private val relay = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))

    @After
    fun closeRelay() = relay.close()

    private fun startRelay() = thread(isDaemon = true) {
        while (!relay.isClosed) {
            val app = runCatching { relay.accept() }.getOrNull() ?: break
            val server = Socket("127.0.0.1", stub.server.port())
            thread(isDaemon = true) { pipe(app.getInputStream(), server.getOutputStream(), hold = true) }
            thread(isDaemon = true) { pipe(server.getInputStream(), app.getOutputStream(), hold = false) }
        }
    }

    private fun pipe(from: InputStream, to: OutputStream, hold: Boolean) = runCatching {
        val buf = ByteArray(8192)
        while (true) {
            val n = from.read(buf)
            if (n < 0) break
            while (hold && held) Thread.sleep(10)
            to.write(buf, 0, n)
            to.flush()
        }
    }

    @Test
    fun aFacebookSignInWithTheServerWhenMainActivityIsRemadeIsToldItsAnswer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        startRelay()
        FromStart.useServer(app, relay.localPort)
        FromStart.startFacebookSdk()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(5) { ShadowLooper.idleMainLooper() }
        // From here frames run only as the clock moves (as FromStart.open sets it): a sign-in's spinner can't hold idle().
        ShadowChoreographer.setPaused(true)
        FromStart.clickable(controller.get().window.decorView, "Continue with Facebook")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val facebook = FromStart.awaitOnMain { shadowOf(controller.get()).peekNextStartedActivityForResult() }!!

        // Facebook's page answers with the user's token, as the SDK hands it back; the app sends it to the server.
        held = true
        val appId = FacebookSdk.getApplicationId()
        val requestClass = Class.forName("com.facebook.login.LoginClient\$Request")
        val resultClass = Class.forName("com.facebook.login.LoginClient\$Result")
        val codeClass = Class.forName("com.facebook.login.LoginClient\$Result\$Code")
        val request = requestClass.getConstructor(LoginBehavior::class.java, Set::class.java, DefaultAudience::class.java, String::class.java, String::class.java, String::class.java)
            .newInstance(LoginBehavior.NATIVE_WITH_FALLBACK, setOf("public_profile", "email"), DefaultAudience.FRIENDS, "rerequest", appId, "auth-1")
        val token = AccessToken("fb-token-1", appId, "fb-user-1", listOf("public_profile", "email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        val success = codeClass.enumConstants.first { (it as Enum<*>).name == "SUCCESS" }
        val result = resultClass.getConstructor(requestClass, codeClass, AccessToken::class.java, Class.forName("com.facebook.AuthenticationToken"), String::class.java, String::class.java)
            .newInstance(request, success, token, null, null, null) as Parcelable
        val resultKey = Class.forName("com.facebook.login.LoginFragment").getField("RESULT_KEY").get(null) as String
        shadowOf(controller.get()).receiveResult(facebook.intent, Activity.RESULT_OK, Intent().putExtra(resultKey, result))
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

        // MainActivity is made anew (the system ends the instance and starts another) while the request is with the server, which then answers.
        controller.pause().stop().destroy()
        val remade = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        held = false
        val answer = "Social sign-in is not available on this server."
        FromStart.awaitOnMain { FromStart.texts(remade).takeIf { answer in it } }
        assertTrue(FromStart.texts(remade).toString(), answer in FromStart.texts(remade))
    }
}
