package app.navigation.destinations

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.common.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/** Email login from the start: MainActivity's NUX destination signs in through the app's own LoginManager. */
@RunWith(RobolectricTestRunner::class)
abstract class NuxScreenDestinationLogin {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    /** With [remake], MainActivity is made anew (as a dark-mode, locale or tablet rotation change does) right after the tap. */
    protected fun logIn(remake: Boolean) {
        val app = ApplicationProvider.getApplicationContext<App>()
        val controller = loginForm(app, "correct-horse")
        val root = controller.get().window.decorView
        if (remake) {
            click(root, "Log in", idle = false)
            controller.recreate()
        }
        // From here frames run only as the clock moves (as FromStart.open sets it): a login left loading can't hold idle().
        ShadowChoreographer.setPaused(true)
        if (!remake) click(root, "Log in")

        val end = System.currentTimeMillis() + 20_000
        while (!store(app).user.isLoggedIn && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(store(app).user.isLoggedIn)
        assertEquals("ada@example.com", store(app).user.email)
        // The session manager registered the signed-in user (SessionManager.onUserRegistered records the login time).
        while (runBlocking { app.appStore.data.first() }.lastLoginTime == 0L && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(runBlocking { app.appStore.data.first() }.lastLoginTime > 0L)
    }

    /** A wrong password's refusal, swiped away, then MainActivity made anew (a rotation): the login form shows no refusal again. */
    protected fun refusedThenRemade() {
        val controller = loginForm(ApplicationProvider.getApplicationContext<App>(), "wrong-horse")
        // Frames run only as the clock moves (idleMainLooper with a time): the request's spinner can't hold idle().
        click(controller.get().window.decorView, "Log in", idle = false)
        val refusal = "The email address and/or password you specified are not correct."
        val texts = { nodes(controller.get().window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        val end = System.currentTimeMillis() + 20_000
        while (refusal !in texts() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(texts().toString(), refusal in texts())
        // The user swipes the snackbar away.
        nodes(controller.get().window.decorView).first { it.config.contains(SemanticsActions.Dismiss) }.config[SemanticsActions.Dismiss].action!!.invoke()
        while (refusal in texts() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertFalse(texts().toString(), refusal in texts())

        controller.recreate()
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        assertTrue(texts().toString(), "Forgot your password?" in texts())
        assertFalse(texts().toString(), refusal in texts())
    }

    /** MainActivity on the server stand-in, its login form filled in with [password]. */
    private fun loginForm(app: App, password: String): ActivityController<MainActivity> {
        // The server picker's setting, as the launcher sets it: MainActivity reads it into ApiConfig.current.
        val domain = "127.0.0.1:${server.port()}"
        ApiConfig.current = ApiConfig("local", "http", domain)
        runBlocking { app.appStore.updateData { it.copy(currentApiConfig = org.jalmeza.android.api.ApiConfig("local", "http", domain)) } }

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(5) { ShadowLooper.idleMainLooper() }
        val root = controller.get().window.decorView
        click(root, "Log in")
        val fields = nodes(root).filter { it.config.contains(SemanticsActions.SetText) }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ada@example.com"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
        ShadowLooper.idleMainLooper()
        return controller
    }

    private fun store(app: App) = runBlocking { app.userStore.data.first() }

    private fun click(root: View, text: String, idle: Boolean = true) {
        val node = nodes(root).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.contains(SemanticsActions.OnClick)
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        if (idle) ShadowLooper.idleMainLooper()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        if (view is RootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += nodes(view.getChildAt(i))
        return out
    }
}

class NuxScreenDestinationTest : NuxScreenDestinationLogin() {
    @Test
    fun emailLoginFromTheStartSignsTheUserIn() = logIn(remake = false)
}

/** The request outlives the screen that sent it: the remade screen finishes the login. */
class NuxLoginAcrossRemadeActivityTest : NuxScreenDestinationLogin() {
    @Test
    fun emailLoginGoesOnWhenMainActivityIsRemadeMidRequest() = logIn(remake = true)
}

/** A refusal is told once: the remade screen doesn't tell it again. */
class NuxRefusedLoginAcrossRemadeActivityTest : NuxScreenDestinationLogin() {
    @Test
    fun aRefusedLoginIsNotToldAgainWhenMainActivityIsRemade() = refusedThenRemade()
}
