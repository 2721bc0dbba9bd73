package app.state

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.LessonProvider
import app.login.LoginManager
import app.network.api.ApiRepository
import app.network.api.UserApi
import app.util.GsonProvider
import config.DatabaseModule
import config.StorageModule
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import web.ui.compose.WebViewManager

/**
 * Kept in src/test/pending until SessionManager is in the build (it waits on SigningInterceptor,
 * LessonProvider and UserApi): updateUser fetches the signed-in user from the server stand-in and
 * stores it in UserStore. Wired as AppComponent case 39 wires SessionManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun updateUserStoresTheServersUser() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManager.initialize(app, Configuration.Builder().build())
        val storage = StorageModule()
        val analyticsStore = storage.analyticsStore(app)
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
        // Robolectric's ConnectivityManager reports no network; updateUser waits for one.
        monitor.state.value = NetworkStateMonitor.NetworkState(hasCellular = false, hasWifi = true)
        val loginManager = LoginManager(app, AppleLoginProvider(accountApi, userStore), FacebookLoginProvider(accountApi, userStore),
            GoogleLoginProvider(app, accountApi, userStore), EmailLoginProvider(accountApi, userStore))
        val lessonProvider = LessonProvider(app, ScreenManager(), WebViewManager(app, appStore, userStore, monitor), db)
        val sessionManager = SessionManager(app, db, analyticsStore, appStore, userStore, lessonProvider, loginManager, monitor,
            UserApi(networkClient, userStore), retrofit.create(DeviceApi::class.java), ApiRepository(networkClient, db))

        sessionManager.updateUser(SessionManager.UserUpdateMetadata())

        val stored = withTimeout(10_000) { userStore.data.first { it.user.email != null } }
        assertEquals("ada@example.com", stored.user.email)
    }
}
