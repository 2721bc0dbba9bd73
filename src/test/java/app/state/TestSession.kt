/*
 * Builds a SessionManager and its dependencies from the app's own storage and database modules, so
 * tests can call it directly. WorkManager is initialized first, and the stores, database and
 * network monitor are each made once and handed to every consumer. The monitor reports Wi-Fi
 * before it is passed on. Only userStore, webViewManager and sessionManager are exposed; the rest
 * stay local to init.
 */
package app.state

import android.app.Application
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
import login.provider.AppleLoginProvider
import login.provider.EmailLoginProvider
import login.provider.FacebookLoginProvider
import login.provider.GoogleLoginProvider
import network.api.AccountApi
import network.api.DeviceApi
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.ServerEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import web.ui.compose.WebViewManager

/** SessionManager wired as AppComponent case 39 wires it, against the server stand-in, with Wi-Fi reported. */
class TestSession(app: Application) {
    val userStore: androidx.datastore.core.DataStore<app.store.UserStore>
    val webViewManager: WebViewManager
    val sessionManager: SessionManager

    init {
        // A default Configuration is enough here; the test application does not set WorkManager up
        // by itself.
        WorkManager.initialize(app, Configuration.Builder().build())
        val storage = StorageModule()
        val appStore = storage.appStore(app)
        userStore = storage.userStore(app)
        val db = DatabaseModule().brDatabase(app)
        // The base URL is read from ServerEnvironment.current once, at build time, so the
        // environment must be set before a TestSession is made; later changes do not reach this
        // Retrofit.
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerEnvironment.current.baseUrl())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .client(OkHttpClient())
            .build()
        val accountApi = retrofit.create(AccountApi::class.java)
        // NetworkClient gets its own OkHttpClient, separate from the one Retrofit uses.
        val networkClient = NetworkClient(app, OkHttpClient())
        val monitor = NetworkStateMonitor(app)
        // Robolectric's ConnectivityManager reports no network; updateUser waits for one.
        monitor.state.value = NetworkStateMonitor.NetworkState(hasCellular = false, hasWifi = true)
        val loginManager = LoginManager(app, AppleLoginProvider(accountApi, userStore), FacebookLoginProvider(accountApi, userStore),
            GoogleLoginProvider(app, accountApi, userStore), EmailLoginProvider(accountApi, userStore))
        webViewManager = WebViewManager(app, appStore, userStore, monitor)
        // The same appStore, userStore and db go to the login providers, WebViewManager,
        // LessonProvider, the APIs and SessionManager, so a write through one is seen by the
        // others; LessonProvider gets a fresh ScreenManager of its own.
        sessionManager = SessionManager(app, db, storage.analyticsStore(app), appStore, userStore,
            LessonProvider(app, ScreenManager(), webViewManager, db), loginManager, monitor,
            UserApi(networkClient, userStore), retrofit.create(DeviceApi::class.java), ApiRepository(networkClient, db))
    }
}
