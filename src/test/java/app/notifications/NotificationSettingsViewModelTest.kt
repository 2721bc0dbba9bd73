package app.notifications

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.home2.HomeModule
import app.notifications.NotificationSettingsViewModel.SaveStatus
import app.settings.state.AccountManager
import config.StorageModule
import kotlinx.coroutines.runBlocking
import loading.LoadingState
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsViewModelTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /** The GraphQL operations sent, by name. */
    private val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.request().header("x-apollo-operation-name")?.let(sent::add); chain.proceed(chain.request()) }
        .build()
    private val userApi = HomeModule().userApi(NetworkClient(app, client), StorageModule().userStore(app))

    /** The view model on the program's account manager, with the network reported up. */
    private fun viewModel(): NotificationSettingsViewModel {
        monitor = NetworkStateMonitor(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetwork.newInstance(1)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(wifi, caps)
        monitor.onAvailable(wifi)
        accountManager = AccountManager(app, monitor, userApi)
        return NotificationSettingsViewModel(accountManager, monitor)
    }

    private lateinit var accountManager: AccountManager
    private lateinit var monitor: NetworkStateMonitor

    private fun NotificationSettingsViewModel.streak() =
        (state.value as? LoadingState.Loaded)?.value?.flatMap { it.preferences }?.firstOrNull { it.name == "streak" }

    /**
     * The server's preferences are read; turning a preference's email on saves it on the server and shows it on,
     * also on the screen opened again (a new view model on the app's one account manager).
     */
    @Test
    fun turningAnEmailPreferenceOnIsSavedOnTheServer() {
        val viewModel = viewModel()
        fun streak() = viewModel.streak()

        waitUntil { streak() != null }
        assertEquals(SaveStatus.Disabled, streak()!!.smsStatus)
        assertEquals(SaveStatus.Enabled, streak()!!.status)

        viewModel.toggleSmsNotification(streak()!!, true)
        waitUntil { streak()!!.smsStatus == SaveStatus.Enabled }
        val onServer = runBlocking { userApi.fetchNotificationPreferences().getOrNull() }!!.notificationPreferences!!
            .flatMap { it.preferences }.first { it.name == "streak" }
        assertTrue(onServer.emailEnabled)
        assertEquals(false, viewModel.saveFailed.value)
        val reopened = NotificationSettingsViewModel(accountManager, monitor)
        waitUntil { reopened.streak()?.smsStatus == SaveStatus.Enabled }
    }

    /** A change the server can't be reached for is reported as failed, and the box shows the stored value again. */
    @Test
    fun aChangeThatCantReachTheServerIsReportedFailed() {
        val viewModel = viewModel()
        waitUntil { viewModel.streak() != null }
        stub.server.stop()

        viewModel.toggleSmsNotification(viewModel.streak()!!, true)
        waitUntil { viewModel.saveFailed.value }
        waitUntil { viewModel.streak()!!.smsStatus == SaveStatus.Disabled }
    }

    /**
     * The page's refresh reads the preferences again, and the account's (the password page's after a change)
     * reads the account again, each leaving the other as it is (SettingsRepository.refresh, preferences.refresher).
     */
    @Test
    fun eachRefreshReadsOnlyItsOwnData() {
        val viewModel = viewModel()
        fun count(name: String) = sent.count { it == name }
        waitUntil { viewModel.streak() != null && count("ActiveUser") == 1 }

        viewModel.refresh()
        waitUntil { count("NotificationPreferences") >= 2 }
        accountManager.refresh()
        waitUntil { count("ActiveUser") >= 2 }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2, 2), listOf(count("ActiveUser"), count("NotificationPreferences")))
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
