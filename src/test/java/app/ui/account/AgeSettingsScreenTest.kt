package app.ui.account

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
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.account.ServerEqualsPredicate
import app.account.SettingsPage
import app.graphql.queries.NetworkStateMonitor
import app.navigation.NavigatorImpl
import app.navigation.destinations.AccountSettingsScreenDestination
import app.navigation.destinations.AgeSettingsScreenDestination
import app.network.api.UserApi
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgeSettingsScreenTest {
    @get:Rule
    val stub = StubServerRule()

    private lateinit var root: ViewRootForTest

    /** The account settings' age row (the seed user's 36) opens the age settings; the age typed and saved is the server's. */
    @Test
    fun ageChangedIsSavedOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val userStore = StorageModule().userStore(app)
        val userApi = UserApi(NetworkClient(app, OkHttpClient()), userStore)
        val monitor = NetworkStateMonitor(app)
        // online, as the system reports wifi
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetwork.newInstance(7)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(wifi, caps)
        shadowOf(cm).networkCallbacks.single().onAvailable(wifi)
        val viewModel = AgeSettingsViewModel(AccountManager(app, monitor, userApi), monitor, userStore)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DestinationsNavHost(MainNavGraph, start = AccountSettingsScreenDestination) {
                composable(AccountSettingsScreenDestination) { SettingsPage(NavigatorImpl(navController), ServerEqualsPredicate(userApi)) }
                composable(AgeSettingsScreenDestination) { AgeSettingsPage(NavigatorImpl(navController), viewModel) }
            }
        }
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest

        // the row whose subtitle is the age
        click("36")
        waitUntil { field()?.let { "36" in text(it) } == true }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("41"))
        shadowOf(Looper.getMainLooper()).idle()
        click("Save")
        waitUntil { stub.server.state().currentUser().age() == 41 }
    }

    private fun field() = nodes().firstOrNull { it.config.contains(SemanticsActions.SetText) }

    private fun click(label: String) {
        waitUntil { nodes().any { label in text(it) && it.config.contains(SemanticsActions.OnClick) } }
        nodes().first { label in text(it) && it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun text(node: SemanticsNode) =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))).map { it.text }

    private fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nodes().flatMap(::text).toString(), condition())
    }
}
