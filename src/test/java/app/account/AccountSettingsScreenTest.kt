/*
 * Walks from the settings screen to the name settings through three screens wired by hand. Each
 * screen gets a view model built over one shared NetworkClient and user store, inside a
 * DestinationsNavHost on the main graph. The helpers read the merged semantics tree of the Compose
 * root. They click the node that shows a text and can be clicked, and poll the main looper until a
 * condition holds. The path clicks the "Custom alerts" row, waits for the user's name, and clicks
 * it until the name screen with its two text fields shows.
 */
package app.account

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.navigation.NavigatorImpl
import app.navigation.destinations.AccountSettingsScreenDestination
import app.navigation.destinations.NameSettingsScreenDestination
import app.navigation.destinations.SettingsScreenDestination
import app.alerts.AlertSettingsViewModel
import app.settings.AlertSettingsRoute
import app.network.api.UserApi
import app.ui.settings.NameSettingsRoute
import app.ui.settings.NameSettingsViewModel
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import config.StorageModule
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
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
class AccountSettingsScreenTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Set once the content is set. The helpers throw if they run before then.
     */
    private lateinit var root: ViewRootForTest

    /**
     * The settings screen's account row opens the personal information screen (the account
     * settings destination of the main graph), which shows the user's name from the server; its
     * name row opens the name settings.
     */
    @Test
    fun nameRowOpensTheNameSettings() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The alerts view model and UserApi share this store and client, so all the screens read
        // the same stored user.
        val userStore = StorageModule().userStore(app)
        val networkClient = NetworkClient(app, OkHttpClient())
        val userApi = UserApi(networkClient, userStore)
        val settings = AlertSettingsViewModel(app, userStore, networkClient)
        // setup() brings the activity up to resumed, so setContent composes at once.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The manual composable calls supply these destinations' content with the view models
            // built above, instead of the ones the graph would build.
            DestinationsNavHost(MainNavGraph, start = SettingsScreenDestination) {
                // Each screen's NavigatorImpl wraps the host's navController, so its clicks move
                // the same back stack.
                composable(SettingsScreenDestination) { AlertSettingsRoute(NavigatorImpl(navController), settings) }
                composable(AccountSettingsScreenDestination) { SettingsPage(NavigatorImpl(navController), AccountSettingsViewModel(userApi)) }
                composable(NameSettingsScreenDestination) { NameSettingsRoute(NavigatorImpl(navController), NameSettingsViewModel(userApi)) }
            }
        }
        // The content view's child is the ComposeView, and its child is the Compose root. That
        // root implements ViewRootForTest, whose semantics owner the helpers read.
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        waitUntil { texts().contains("Custom alerts") }
        click("Custom alerts")
        waitUntil { texts().contains("Ada Lovelace") }

        // the row whose subtitle is the name
        click("Ada Lovelace")
        // The name screen counts as open once "Name" shows and exactly two nodes accept text
        // input.
        waitUntil { texts().contains("Name") && nodes().count { it.config.contains(SemanticsActions.SetText) } == 2 }
    }

    /**
     * The first node with that exact text and a click action gets the click. If none matches,
     * first throws NoSuchElementException.
     */
    private fun click(text: String) = nodes().first { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && node.config.contains(SemanticsActions.OnClick)
    }.config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Merging folds a clickable row's child texts into its node, so a row is found by its title or
     * its subtitle.
     */
    private fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun waitUntil(condition: () -> Boolean) {
        // A wall-clock deadline of 20 seconds, because the responses arrive off the looper. Each
        // 20 ms round idles the main looper to deliver them.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle, then the assertion fails with every current text as its message if the
        // condition still doesn't hold.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts().toString(), condition())
    }
}
