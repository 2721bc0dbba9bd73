package app.settings

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.state.ToggleableState
import androidx.datastore.core.DataStore
import androidx.test.core.app.ApplicationProvider
import app.alerts.AlertSettingsViewModel
import app.graphql.queries.SoundSettingsQuery
import app.navigation.NavigatorImpl
import app.navigation.destinations.SettingsScreenDestination
import app.store.UserStore
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import config.StorageModule
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Each job is a class of its own (own JVM): Compose's main-thread dispatcher is static.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class SettingsScreenTest {
    @get:Rule
    val stub = StubServerRule()

    private lateinit var root: ViewRootForTest
    protected lateinit var userStore: DataStore<UserStore>
    protected lateinit var networkClient: NetworkClient

    /**
     * Opens the main graph at the settings destination. The test has no Hilt activity, so the
     * destination's route gets its view model built as Hilt builds it.
     */
    protected fun showSettings() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        userStore = StorageModule().userStore(app)
        networkClient = NetworkClient(app, OkHttpClient())
        val viewModel = AlertSettingsViewModel(app, userStore, networkClient)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DestinationsNavHost(MainNavGraph, start = SettingsScreenDestination) {
                composable(SettingsScreenDestination) { AlertSettingsRoute(NavigatorImpl(navController), viewModel) }
            }
        }
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // the server answers the user's sound-effects setting
        waitUntil { switch() != null }
    }

    private fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    /** Clicks the (merged) node that shows [text]. */
    protected fun click(text: String) {
        waitUntil { clickable(text) != null }
        clickable(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun clickable(text: String) = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull {
        it.config.contains(SemanticsActions.OnClick) && it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { t -> t.text == text }
    }

    protected fun texts() = nodes().flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /** The sounds switch, once it is enabled (the server's setting has been read). */
    protected fun switch() = nodes().firstOrNull {
        it.config.contains(SemanticsProperties.ToggleableState) && it.config.contains(SemanticsActions.OnClick) &&
            !it.config.contains(SemanticsProperties.Disabled)
    }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }
}

class SettingsScreenRowsTest : SettingsScreenTest() {
    /** The settings screen opened through the main graph shows its rows; the staff row only for staff. */
    @Test
    fun showsTheSettingsRows() {
        showSettings()
        val shown = texts()
        assertTrue(shown.toString(), listOf("App name", "Custom alerts", "Premium", "Earthquake alert setting", "Sounds",
            "Change location", "Notifications", "Clear button", "Done button").all { it in shown })
        assertTrue(shown.toString(), "Units" !in shown)
        // The footer names the app's version (PackageInfo.versionName): 9.6.0, as the support mail and Sentry's release say.
        assertTrue(shown.toString(), "9.6.0" in shown)
        assertEquals(ToggleableState.On, switch()!!.config[SemanticsProperties.ToggleableState])
    }
}

class SettingsSoundsToggleTest : SettingsScreenTest() {
    /** Turning the sounds switch off stores the setting in the user store and on the server. */
    @Test
    fun turningSoundsOffIsStored() {
        showSettings()
        switch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { runBlocking { !userStore.data.first().user.enableSoundEffects } }
        waitUntil { switch()!!.config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        waitUntil { runBlocking { networkClient.query(SoundSettingsQuery()).getOrNull()?.session?.enableSoundEffects == false } }
    }

    /** A change the server does not take (it is down) is undone: the stored setting and the switch go back to on. */
    @Test
    fun aChangeTheServerMissesIsUndone() {
        showSettings()
        stub.server.stop()
        val sent = AtomicBoolean()
        networkClient.okHttpClient.dispatcher.idleCallback = Runnable { sent.set(true) }
        switch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { sent.get() && runBlocking { userStore.data.first().user.enableSoundEffects } }
        waitUntil { switch()!!.config[SemanticsProperties.ToggleableState] == ToggleableState.On }
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingsProblemReportRowTest {
    companion object {
        private val shakeServer = stubs.shake.ShakeServer.start(0)

        @JvmStatic
        @org.junit.BeforeClass
        fun serviceAddresses() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
            System.setProperty("shake.baseUrl", shakeServer.url())
        }

        @JvmStatic
        @org.junit.AfterClass
        fun stopShakeServer() = shakeServer.stop()
    }

    private val server = stubs.server.StubServer.start(0)

    @org.junit.After
    fun stop() = server.stop()

    /** From the start (App starts the bug-report library): the settings link's feedback row opens the problem-report settings, whose row opens the bug-report screen. */
    @Test
    fun theProblemReportRowOpensTheReportScreen() {
        val app = ApplicationProvider.getApplicationContext<org.jalmeza.android.App>()
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val root = FromStart.open("https://app.example/profile/sound-effects").window.decorView
        FromStart.awaitOnMain { FromStart.clickable(root, "Clear button") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        FromStart.awaitOnMain { FromStart.clickable(root, "Report a problem") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val started = FromStart.awaitOnMain { shadowOf(app).nextStartedActivity }
        assertEquals(com.syvinor.shake.ui.ShakeActivity::class.java.name, started?.component?.className)
    }
}

class SettingsHelpRowTest : SettingsScreenTest() {
    /** The help row (the life preserver's) opens the help site in a browser (the first commit's HelpLinkAction kind 1). */
    @Test
    fun theHelpRowOpensTheHelpSite() {
        showSettings()
        click("Change location")
        val sent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("https://help.learning.example/", sent?.dataString)
        assertTrue(sent.toString(), sent!!.hasCategory(android.content.Intent.CATEGORY_BROWSABLE))
    }
}
