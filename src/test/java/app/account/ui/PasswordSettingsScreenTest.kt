package app.account.ui

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.graphql.queries.UpdatePasswordMutation
import app.navigation.NavigatorImpl
import app.navigation.destinations.PasswordSettingsScreenDestination
import app.network.api.UserApi
import app.settings.state.AccountManager
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import config.StorageModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.analytics.providers.recordActions
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

// Each job is a class of its own (own JVM): Compose's main-thread dispatcher is static.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class PasswordSettingsScreenTest {
    @get:Rule
    val stub = StubServerRule()

    protected lateinit var root: ViewRootForTest
    protected lateinit var client: NetworkClient

    /** Opens the page and saves [new], confirmed, with [current]. */
    protected fun changePassword(current: String, new: String) {
        open()
        save(current, new, new)
    }

    /** Opens the main graph at the password destination (online, as the system reports wifi). */
    protected fun open() {
        show(OkHttpClient())
        // the account has a password: current, new and confirmation
        waitUntil { fields().size == 3 }
    }

    /** Shows the page, its requests sent through [http]. */
    protected fun show(http: OkHttpClient) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        client = NetworkClient(app, http)
        val monitor = NetworkStateMonitor(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetwork.newInstance(7)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(wifi, caps)
        shadowOf(cm).networkCallbacks.single().onAvailable(wifi)
        val viewModel = PasswordSettingsViewModel(AccountManager(app, monitor, UserApi(client, StorageModule().userStore(app))), monitor)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DestinationsNavHost(MainNavGraph, start = PasswordSettingsScreenDestination) {
                composable(PasswordSettingsScreenDestination) { PasswordSettingsScreen(NavigatorImpl(navController), viewModel) }
            }
        }
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
    }

    /** Types [texts] into the fields in their order (current, new, confirmation) and presses save. */
    protected fun save(vararg texts: String) {
        texts.forEachIndexed { i, text -> fields()[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
        shadowOf(Looper.getMainLooper()).idle()
        nodes().first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Save" } && node.config.contains(SemanticsActions.OnClick)
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    protected fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    protected fun fields() = nodes().filter { it.config.contains(SemanticsActions.SetText) }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts().toString(), condition())
    }

    /** Whether the server takes [old] as the account's password now (a change from it to itself). */
    protected fun serverTakes(old: String) = runBlocking {
        client.mutate(UpdatePasswordMutation(old, old)) { it.accountMutation.changePassword.onChangePasswordPayload }.getOrNull() != null
    }
}

class PasswordChangeTest : PasswordSettingsScreenTest() {
    /** The new password, with the current one, is saved on the server. */
    @Test
    fun newPasswordIsSaved() {
        val tracked = recordActions()
        changePassword("correct-horse", "battery-staple")
        waitUntil { serverTakes("battery-staple") }
        // The screen's view, tracked under its destination.
        waitUntil { "viewed_password_settings" in tracked }
        // and its load trace ended as loaded
        assertTrue(ShadowLog.getLogsForTag("PerformanceTracking").any { it.msg.startsWith("password_settings loaded") })
    }
}

class WrongCurrentPasswordTest : PasswordSettingsScreenTest() {
    /** The server refuses a wrong current password: its message stands under that field, the password stays. */
    @Test
    fun wrongCurrentPasswordIsRefused() {
        changePassword("not-it", "battery-staple")
        waitUntil { texts().contains("Your old password was entered incorrectly.") }
        assertNotNull(stub.server.state().currentUser())
        assertTrue(serverTakes("correct-horse"))
    }
}

class PasswordRulesTest : PasswordSettingsScreenTest() {
    /**
     * The screen's own rules, before anything is sent: a new password of fewer than 8 characters is
     * marked required, and a confirmation that differs is refused; the password stays. Each of the
     * three fields masks its text.
     */
    @Test
    fun shortOrUnconfirmedPasswordIsRefused() {
        open()
        // Each field asks for a password keyboard (one that offers no suggestions, which would show the text), Next on the first two, Done on the last.
        val keyboards = fields().indices.map { i ->
            fields()[i].config[SemanticsActions.RequestFocus].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            EditorInfo().also { (root as View).onCreateInputConnection(it) }
        }
        assertEquals(listOf(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE), keyboards.map { it.imeOptions and EditorInfo.IME_MASK_ACTION })
        assertTrue(keyboards.all { it.inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_PASSWORD })
        save("correct-horse", "short", "short")
        waitUntil { texts().any { it.startsWith("Required field") } }
        save("correct-horse", "battery-staple", "battery-stapler")
        waitUntil { texts().contains("The passwords don't match") }
        assertTrue(serverTakes("correct-horse"))
        assertTrue(fields().all { it.config.contains(SemanticsProperties.Password) })
    }
}

class PasswordErrorShownOnceTest : PasswordSettingsScreenTest() {
    /**
     * The new password's error is told once, in its help text above the password rules (the view
     * model's help text carries the field's error), not again in the field's own line over it.
     */
    @Test
    fun theNewPasswordsErrorStandsOnceAboveTheRules() {
        open()
        save("correct-horse", "short", "short")
        waitUntil { texts().any { "Required field" in it } }
        assertEquals(texts().toString(), 1, texts().count { "Required field" in it })
        assertTrue(texts().toString(), texts().any { it == "Required field\nLabel password rules" })
    }
}

class PasswordMismatchClearedTest : PasswordSettingsScreenTest() {
    /**
     * A confirmation refused as different is no longer called different once the new password is
     * typed again to match it: the next save (here refused for its current password) tells only
     * what is still wrong.
     */
    @Test
    fun aMismatchFixedInTheNewPasswordIsNoLongerShown() {
        open()
        save("not-it", "battery-staple", "battery-stapler")
        waitUntil { texts().contains("The passwords don't match") }
        save("not-it", "battery-stapler")
        waitUntil { texts().contains("Your old password was entered incorrectly.") }
        assertTrue(texts().toString(), "The passwords don't match" !in texts())
    }
}

@Config(qualifiers = "w640dp-h320dp-land")
class PasswordSaveReachableTest : PasswordSettingsScreenTest() {
    /**
     * On a short screen (a phone held sideways) the page's Save stays on the screen: the fields
     * scroll above it, as the first commit's password form scrolls (AccountScreens.loginForm's
     * remembered scroll state).
     */
    @Test
    fun saveStaysOnAShortScreen() {
        open()
        val save = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Save" }
        }
        val height = (root as View).height
        assertTrue("Save at ${save.boundsInRoot} in a window $height px high", !save.boundsInRoot.isEmpty && save.boundsInRoot.bottom <= height)
        assertTrue(root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).any { it.config.contains(SemanticsActions.ScrollBy) })
    }
}

@Config(qualifiers = "w360dp-h640dp-mdpi")
class PasswordSaveAboveTheKeyboardTest : PasswordSettingsScreenTest() {
    /** With the keyboard shown, Save stands above it, as the first commit pads the form by the keyboard and the navigation bar (app/account/ui/AccountScreens.kt:262-266). */
    @Test
    fun saveStaysAboveTheKeyboard() {
        open()
        // A phone's insets (px) as the window hands them to the page: a 24 status bar, a 48 navigation bar, a 300 keyboard.
        ViewCompat.dispatchApplyWindowInsets(root as View, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48))
            .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300))
            .setVisible(WindowInsetsCompat.Type.ime(), true)
            .build())
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        (root as View).requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val save = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Save" }
        }
        val keyboardTop = (root as View).height - 300
        assertTrue("Save at ${save.boundsInRoot}, the keyboard from $keyboardTop", save.boundsInRoot.bottom <= keyboardTop)
    }
}

class PasswordFieldsSpacingTest : PasswordSettingsScreenTest() {
    /** The form's fields stand 24 dp apart, as the first commit's form spaces them (app/account/ui/AccountScreens.kt:128). */
    @Test
    fun theFieldsStand24Apart() {
        open()
        val (current, new) = fields().map { it.boundsInRoot }
        assertEquals(24 * (root as View).resources.displayMetrics.density, new.top - current.bottom, 1f)
    }
}

@Config(qualifiers = "w900dp-h800dp-mdpi")
class PasswordFormWidthTest : PasswordSettingsScreenTest() {
    /** On a wide screen the form stands 540 dp wide in the page's middle, as the first commit caps and centres it (app/account/ui/AccountScreens.kt:56,121-125). */
    @Test
    fun theFormIsCappedOnAWideScreen() {
        open()
        val field = fields().first().boundsInRoot
        assertEquals(540f, field.width, 1f)
        assertEquals(900f - field.right, field.left, 1f)
    }
}
