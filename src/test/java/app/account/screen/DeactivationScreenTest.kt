package app.account.screen

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.NavController
import app.navigation.NavigatorImpl
import app.navigation.destinations.DeleteAccountScreenDestination
import app.navigation.destinations.WebScreenDestination
import app.network.api.UserApi
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import config.StorageModule
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okio.Buffer
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

// Each job is a class of its own (own JVM): Compose's main-thread dispatcher is static.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class DeactivationScreenTest {
    @get:Rule
    val stub = StubServerRule()

    private lateinit var root: ViewRootForTest
    protected lateinit var nav: NavController
    protected val sent = CopyOnWriteArrayList<String>()

    /**
     * Opens the main graph at the delete-account destination (the deactivate link's) with its view
     * model built as Hilt builds it, and fills the form: a reason, [type], the password.
     */
    protected fun fillForm(type: String, password: String) {
        open()
        nodes().first { it.config.contains(SemanticsProperties.ToggleableState) && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { texts().contains(type) }
        click(type)
        waitUntil { fields().isNotEmpty() }
        fields().last().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens the main graph at the delete-account destination and waits for the server's reasons;
     * with [failFirstLoad] the first request finds no network and the page's [button] reads them;
     * with [hold] the requests wait until it is counted down, and the page is left loading.
     */
    protected fun open(failFirstLoad: Boolean = false, hold: CountDownLatch? = null, button: String = "Retry") {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var offline = failFirstLoad
        // The requests' bodies are kept: the server stand-in closes the account alike for both kinds.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            hold?.await()
            if (offline) { offline = false; throw IOException("offline") }
            chain.request().body?.let { body -> sent += Buffer().also(body::writeTo).readUtf8() }
            chain.proceed(chain.request())
        }.build()
        val viewModel = DeactivationViewModel(UserApi(NetworkClient(app, client), StorageModule().userStore(app)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DestinationsNavHost(MainNavGraph, start = DeleteAccountScreenDestination) {
                composable(DeleteAccountScreenDestination) { nav = navController; DeactivationRoute(NavigatorImpl(navController), viewModel) }
            }
        }
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        if (failFirstLoad) {
            waitUntil { texts().contains(button) }
            click(button)
        }
        // the server's reasons are listed, each with its checkbox
        if (hold == null) waitUntil { texts().contains("I don't have time") }
    }

    protected fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    protected fun rootView(): View = root.view

    protected fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The texts of the dialog over the screen (a window of its own). */
    protected fun dialogTexts(): List<String> {
        val view = ShadowDialog.getLatestDialog()?.window?.decorView ?: return emptyList()
        return rootsIn(view).flatMap { r ->
            r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
    }

    private fun rootsIn(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { rootsIn(view.getChildAt(it)) } else emptyList())

    protected fun fields() = nodes().filter { it.config.contains(SemanticsActions.SetText) }

    protected fun click(text: String) {
        nodes().last { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && node.config.contains(SemanticsActions.OnClick)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts().toString(), condition())
    }
}

class DeleteAccountTest : DeactivationScreenTest() {
    /** A permanent deletion with the account's password closes the account on the server (a deletion is sent, not a deactivation) and says so. */
    @Test
    fun deletingWithThePasswordClosesTheAccount() {
        fillForm("Delete my account permanently", "correct-horse")
        click("Delete account")
        waitUntil { stub.server.state().currentUser() == null }
        waitUntil { dialogTexts().contains("Account deleted") }
        assertTrue(sent.any { "mutation DeleteAccount(" in it })
    }
}

class DeactivateAccountTest : DeactivationScreenTest() {
    /** A temporary deactivation closes the account on the server (it sends no password). */
    @Test
    fun deactivatingClosesTheAccount() {
        fillForm("Deactivate my account", "")
        click("Deactivate account")
        waitUntil { stub.server.state().currentUser() == null }
        waitUntil { dialogTexts().contains("Account deactivated") }
        // a deactivation, sent with the one reason picked (the first, "The content is too hard")
        assertTrue(sent.toString(), sent.any { "mutation DeactivateAccount(" in it && "\"reasonNames\":[\"too_hard\"]" in it })
        // the screen ended its load trace as loaded (the first commit's body ends with the tracker's perform)
        assertTrue(ShadowLog.getLogsForTag("PerformanceTracking").any { it.msg.startsWith("delete_account loaded") })
    }
}

class DeleteWithWrongPasswordTest : DeactivationScreenTest() {
    /** The server refuses a wrong password: its message stands under the field and the account stays. */
    @Test
    fun wrongPasswordIsRefused() {
        fillForm("Delete my account permanently", "not-the-password")
        click("Delete account")
        waitUntil { texts().contains("Your password was entered incorrectly.") }
        assertNotNull(stub.server.state().currentUser())
        assertNull(ShadowDialog.getLatestDialog())
    }
}

class OtherReasonNeedsDetailsTest : DeactivationScreenTest() {
    /** A reason that asks for details (the server's "Other") lets the user choose how to close the account only once they are typed. */
    @Test
    fun otherReasonWaitsForItsDetails() {
        open()
        nodes().last { it.config.contains(SemanticsProperties.ToggleableState) && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { fields().isNotEmpty() }
        assertFalse(texts().contains("Deactivate my account"))
        fields().single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Moving abroad"))
        waitUntil { texts().contains("Deactivate my account") }
    }
}

class RetryAfterFailedLoadTest : DeactivationScreenTest() {
    /** When the account can't be read, the page's Retry reads it again and the reasons show. */
    @Test
    fun retryReadsTheAccountAgain() {
        open(failFirstLoad = true)
    }
}

class HelpAfterFailedLoadTest : DeactivationScreenTest() {
    /** The error line's other button (Help) reads the account again too, as the first commit's body hands it refreshData (AccountScreenContent.java:114,119). */
    @Test
    fun helpReadsTheAccountAgain() {
        open(failFirstLoad = true, button = "Help")
    }
}

class DeactivationHelpLinkTest : DeactivationScreenTest() {
    /** The forgotten-password link opens the server's reset page in the app's web screen (the first commit's deactivation screen does). */
    @Test
    fun theHelpLinkOpensThePasswordResetPageInTheApp() {
        fillForm("Delete my account permanently", "")
        val help = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.flatMap { it.getLinkAnnotations(0, it.length) }.single().item as LinkAnnotation.Clickable
        help.linkInteractionListener!!.onClick(help)
        assertEquals("account/password/reset/?from_deact=true", WebScreenDestination.argsFrom(nav.currentBackStackEntry?.arguments).url)
    }
}

@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReasonsPlaceholderWhileLoadingTest : DeactivationScreenTest() {
    /** While the server's reasons load, their list's place under the heading is drawn as a placeholder, not collapsed to nothing. */
    @Test
    fun theReasonsListShowsItsPlaceholderWhileLoading() {
        val hold = CountDownLatch(1)
        try {
            open(hold = hold)
            waitUntil { texts().contains("Why are you leaving?") }
            val heading = nodes().first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Why are you leaving?" } }
            val page = rootView()
            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also { page.draw(Canvas(it)) }
            // the placeholder's middle, 100 px under the heading, and the page's background beside it at the same height
            val y = (heading.boundsInRoot.bottom + 100).toInt()
            val middle = bitmap.getPixel(page.width / 2, y)
            val beside = bitmap.getPixel(4, y)
            assertTrue("placeholder %08x, page %08x".format(middle, beside), middle != beside)
        } finally {
            hold.countDown()
        }
    }
}
