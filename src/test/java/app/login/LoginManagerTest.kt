/*
 * Builds a LoginManager from four providers sharing one Retrofit AccountApi aimed at a stub
 * server, plus a DataStore user store. A sign-in and a sign-up are sent through an OkHttp client
 * whose interceptor runs each request body through the bug reporter's redaction filter before
 * passing the request on. The server, the store scope and ApiConfig.current are torn down or
 * restored in @After. Because of that, loginManager sets ApiConfig again every time it builds.
 */
package app.login

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.store.UserStore
import app.util.GsonProvider
import config.DataStoreSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import login.provider.AppleLoginProvider
import login.provider.EmailLoginProvider
import login.provider.FacebookLoginProvider
import login.provider.GoogleLoginProvider
import analytics.ShakeAnalyticsProvider
import com.syvinor.shake.privacy.NetworkRequestEditor
import network.api.AccountApi
import okhttp3.OkHttpClient
import okio.Buffer
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.network.ServerEnvironment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import signup.SignupData
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginManagerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server.
     */
    private val server = StubServer.start(0)
    private val storeScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun stop() {
        storeScope.cancel()
        server.stop()
        ApiConfig.current = ApiConfig.DEFAULT
    }

    // Wired as the app's component wires it (AppComponent cases 40-45): one AccountApi for the providers.
    private fun loginManager(client: OkHttpClient = OkHttpClient()): LoginManager {
        val app: Application = ApplicationProvider.getApplicationContext()
        // Points the app's server setting at this test's stub server before the API is built.
        ApiConfig.current = ApiConfig("test", "http", "127.0.0.1:${server.port()}")
        val api = Retrofit.Builder()
            .baseUrl(ServerEnvironment.current.baseUrl())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .client(client)
            .build()
            .create(AccountApi::class.java)
        // The store runs on storeScope, which @After cancels.
        val userStore = DataStoreFactory.create(
            DataStoreSerializer(UserStore.serializer(), "UserStore", UserStore()),
            scope = storeScope,
            produceFile = { app.dataStoreFile("userStore.json") },
        )
        return LoginManager(app, AppleLoginProvider(api, userStore), FacebookLoginProvider(api, userStore),
            GoogleLoginProvider(app, api, userStore), EmailLoginProvider(api, userStore))
    }

    /** A sign-in's and a sign-up's bodies (email, password) are on the paths that the bug reporter's network filter hides. */
    @Test
    fun signInBodiesAreHiddenFromBugReports() = runBlocking {
        val kept = mutableListOf<String>()
        // Reading the body uses !!, so only requests that carry a body, such as these two calls,
        // may go through this client.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            // The filter gets the URL, no headers, the body and an empty response; only its
            // rewritten request body is kept.
            kept += ShakeAnalyticsProvider.RequestBodyRedactor.filter(NetworkRequestEditor(chain.request().url.toString(), emptyMap(), body, "")).requestBody
            // The original request goes on unchanged, so both calls still reach the stub server.
            chain.proceed(chain.request())
        }.build()
        val manager = loginManager(client)
        manager.login("ada@example.com", "correct-horse")
        manager.signUp(null, SignupData("Grace", "Hopper", "grace@example.com", 30, "cobol-1959"))
        // Both calls must have passed the interceptor, and every kept body must begin with the
        // redaction marker.
        assertTrue(kept.toString(), kept.size >= 2 && kept.all { it.startsWith("[content redacted]") })
    }
}
