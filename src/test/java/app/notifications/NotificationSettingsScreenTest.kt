package app.notifications

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.alerts.AlertSettingsViewModel
import app.graphql.queries.NetworkStateMonitor
import app.home2.HomeModule
import app.navigation.NavigatorImpl
import app.navigation.destinations.NotificationSettingsScreenDestination
import app.navigation.destinations.SettingsScreenDestination
import app.settings.AlertSettingsRoute
import app.settings.state.AccountManager
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import config.StorageModule
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsScreenTest {
    @get:Rule
    val stub = StubServerRule()

    private lateinit var root: ViewRootForTest

    /**
     * The settings screen's notifications row (the bell's) opens the notification settings of the
     * main graph, which show the server's preferences; ticking a preference's email box saves it
     * on the server.
     */
    @Test
    fun anEmailPreferenceTickedIsSavedOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val userStore = StorageModule().userStore(app)
        val networkClient = NetworkClient(app, OkHttpClient())
        val userApi = HomeModule().userApi(networkClient, userStore)
        val monitor = NetworkStateMonitor(app)
        val wifi = ShadowNetwork.newInstance(1)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkCapabilities(wifi, caps)
        monitor.onAvailable(wifi)
        val settings = AlertSettingsViewModel(app, userStore, networkClient)
        val notifications = NotificationSettingsViewModel(AccountManager(app, monitor, userApi))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DestinationsNavHost(MainNavGraph, start = SettingsScreenDestination) {
                composable(SettingsScreenDestination) { AlertSettingsRoute(NavigatorImpl(navController), settings) }
                composable(NotificationSettingsScreenDestination) { NotificationSettingsScreen(NavigatorImpl(navController), notifications) }
            }
        }
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest

        click { nodes().firstOrNull { it.texts().contains("Earthquake alert setting") && it.config.contains(SemanticsActions.OnClick) } }
        // the row's boxes: push, then email
        click {
            val streak = nodes().firstOrNull { it.texts() == listOf("Streak alerts") } ?: return@click null
            nodes().filter { it.config.contains(SemanticsProperties.ToggleableState) && it.boundsInRoot.center.y in streak.boundsInRoot.top..streak.boundsInRoot.bottom }
                .sortedBy { it.boundsInRoot.left }.getOrNull(1)
        }
        waitUntil {
            runBlocking { userApi.fetchPaymentHistory().getOrNull() }?.notificationPreferences
                ?.flatMap { it.preferences }?.first { it.name == "streak" }?.emailEnabled == true
        }
    }

    private fun click(find: () -> SemanticsNode?) {
        var node: SemanticsNode? = null
        waitUntil { find().also { node = it } != null }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nodes().flatMap { it.texts() }.toString(), condition())
    }
}
