package web.ui.compose

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.LessonProvider
import app.login.LoginManager
import app.navigation.NavigatorImpl
import app.network.api.ApiRepository
import app.network.api.UserApi
import app.state.ScreenManager
import app.state.SessionManager
import app.util.GsonProvider
import config.DatabaseModule
import config.StorageModule
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import login.provider.AppleLoginProvider
import login.provider.EmailLoginProvider
import login.provider.FacebookLoginProvider
import login.provider.GoogleLoginProvider
import network.api.AccountApi
import network.api.DeviceApi
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.ServerEnvironment
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSettingsRefreshTest {
    @get:Rule
    val stub = StubServerRule()

    /** Leaving the web screen of the account settings page asks the server for the user again and stores it. */
    @Test
    fun leavingAccountSettingsRefreshesTheUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManager.initialize(app, Configuration.Builder().build())
        val storage = StorageModule()
        val appStore = storage.appStore(app)
        val userStore = storage.userStore(app)
        val db = DatabaseModule().brDatabase(app)
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerEnvironment.current.baseUrl())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .client(OkHttpClient())
            .build()
        val accountApi = retrofit.create(AccountApi::class.java)
        val networkClient = NetworkClient(app, OkHttpClient())
        val monitor = NetworkStateMonitor(app)
        monitor.state.value = NetworkStateMonitor.NetworkState(hasCellular = false, hasWifi = true)
        val loginManager = LoginManager(app, AppleLoginProvider(accountApi, userStore), FacebookLoginProvider(accountApi, userStore),
            GoogleLoginProvider(app, accountApi, userStore), EmailLoginProvider(accountApi, userStore))
        val webViewManager = WebViewManager(app, appStore, userStore, monitor)
        val sessionManager = SessionManager(app, db, storage.analyticsStore(app), appStore, userStore,
            LessonProvider(app, ScreenManager(), webViewManager, db), loginManager, monitor,
            UserApi(networkClient, userStore), retrofit.create(DeviceApi::class.java), ApiRepository(networkClient, db))
        val viewModel = WebViewModel(userStore, webViewManager) { sessionManager }
        stub.server.state().setStaff("ada@example.com", true)

        val shown = mutableStateOf(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val navController = rememberNavController()
            if (shown.value) {
                WebScreen(NavigatorImpl(navController), navController, viewModel, "http://127.0.0.1:${stub.server.port()}/account/settings/")
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(runBlocking { userStore.data.first() }.user.isStaff)

        shown.value = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val stored = runBlocking { withTimeout(10_000) { userStore.data.first { it.user.isStaff } } }
        assertTrue(stored.user.isStaff)
    }
}
