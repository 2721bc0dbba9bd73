package app.account.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.navigation.NavigatorImpl
import app.navigation.destinations.PasswordSettingsScreenDestination
import app.network.api.UserApi
import app.settings.state.AccountManager
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import config.StorageModule
import java.time.Duration
import java.util.concurrent.CountDownLatch
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordFormPlaceholderTest {
    @get:Rule
    val stub = StubServerRule()

    /** While the account loads, a placeholder stands in the form's place (app/account/ui/AccountScreens.kt:123-125). */
    @Test
    fun aPlaceholderStandsInTheFormWhileTheAccountLoads() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val hold = CountDownLatch(1)
        val client = OkHttpClient.Builder().addInterceptor { chain -> hold.await(); chain.proceed(chain.request()) }.build()
        val monitor = NetworkStateMonitor(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetwork.newInstance(7)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(wifi, caps)
        shadowOf(cm).networkCallbacks.single().onAvailable(wifi)
        val viewModel = PasswordSettingsViewModel(AccountManager(app, monitor, UserApi(NetworkClient(app, client), StorageModule().userStore(app))), monitor)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        try {
            activity.setContent {
                DestinationsNavHost(MainNavGraph, start = PasswordSettingsScreenDestination) {
                    composable(PasswordSettingsScreenDestination) { PasswordSettingsScreen(NavigatorImpl(navController), viewModel) }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val view = ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).view
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            // under the top bar, where the form's first field stands, against the page's foot
            val d = view.resources.displayMetrics.density
            assertNotEquals(bitmap.getPixel(view.width / 2, view.height - 2), bitmap.getPixel(view.width / 2, (120 * d).toInt()))
        } finally {
            hold.countDown()
        }
    }
}
