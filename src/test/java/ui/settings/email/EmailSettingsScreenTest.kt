/*
 * Builds the email settings screen by hand inside a plain Robolectric application and checks what
 * it shows once the server has answered. The test reports wifi with internet to a
 * NetworkStateMonitor, builds the user API over a plain OkHttp client, and passes it with the
 * monitor to the account manager and view model. The screen is then hosted in a destinations nav
 * host that starts at its destination. The test runs the main looper until the semantics tree
 * holds the address, then checks the labels, that no other-emails section appears, that the
 * address field carries no error and that the load was logged.
 */
package ui.settings.email

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.home2.HomeModule
import app.navigation.NavigatorImpl
import app.navigation.destinations.EmailSettingsScreenDestination
import app.settings.state.AccountManager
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A plain Application means nothing is injected, so every dependency is built in the test body.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailSettingsScreenTest {
    /**
     * The user API reaches this rule's server, and the address the screen must show comes from
     * there.
     */
    @get:Rule
    val stub = StubServerRule()

    /** The email settings screen, opened through the main graph, shows the account's address from the server. */
    @Test
    fun showsTheAccountsAddressFromTheServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val monitor = NetworkStateMonitor(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities are stored for this network before the monitor hears of it, so any lookup
        // of network 1 finds wifi with internet.
        val wifi = ShadowNetwork.newInstance(1)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(wifi, caps)
        // The monitor is called directly instead of through the connectivity manager, so its state
        // is online before the account manager is built.
        monitor.onAvailable(wifi)
        // The module's provider is called by hand, with a fresh OkHttpClient and the stored user,
        // because no DI graph runs here.
        val userApi = HomeModule().userApi(NetworkClient(app, OkHttpClient()), StorageModule().userStore(app))
        val viewModel = EmailSettingsViewModel(AccountManager(app, monitor, userApi), monitor)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DestinationsNavHost(MainNavGraph, start = EmailSettingsScreenDestination) {
                // Registering the composable by hand gives the screen this test's view model
                // instead of one the host would resolve.
                composable(EmailSettingsScreenDestination) { EmailSettingsScreen(NavigatorImpl(navController), viewModel) }
            }
        }
        // The content view's first child is the ComposeView, and that view's first child is the
        // Compose root that owns the semantics tree.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Unmerged nodes are read for both Text and EditableText, because the address sits in a
        // text field whose value is not in Text.
        fun texts() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
                listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }

        // The server answers off the main thread, so the test idles the looper and sleeps 20 ms
        // per round for up to 20 s; on timeout the assertions below fail and print the texts.
        val end = System.currentTimeMillis() + 20_000
        while ("ada@example.com" !in texts() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(texts().toString(), listOf("Email", "Account email", "ada@example.com").all { it in texts() })
        assertTrue(texts().toString(), "Other emails" !in texts())
        // The address row is a read-only field (the first commit's ScreenScaffold.Layout: enabled, then readOnly), not one in error.
        val row = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "ada@example.com" }
        assertTrue(row.config.toString(), !row.config.contains(SemanticsProperties.Error))
        // the screen ends its load trace as loaded (the first commit's body ends with the tracker's onLoaded)
        assertTrue(ShadowLog.getLogsForTag("PerformanceTracking").any { it.msg.startsWith("email_settings loaded") })
    }
}
