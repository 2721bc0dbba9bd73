package app.home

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
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.home2.HomeModule
import app.navigation.NavigatorImpl
import config.DatabaseModule
import config.StorageModule
import java.time.Duration
import loading.LoadingState
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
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
class HomeScreenTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun homeShowsTheCourseTheServerRecommends() {
        stub.server.state().currentUser().enrolledCourses().add("algebra-fundamentals")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val monitor = NetworkStateMonitor(app)
        online(app)
        val db = DatabaseModule().brDatabase(app)
        val userStore = StorageModule().userStore(app)
        val client = NetworkClient(app, OkHttpClient())
        val module = HomeModule()
        val userApi = module.userApi(client, userStore)
        val viewModel = HomeViewModel(
            module.contentAccessManager(app, userStore, monitor, userApi),
            module.homeService(monitor, db, module.homeApi(client, db)),
            userApi,
            userStore,
        )

        // The screen is drawn once the view model holds what the server sent, so the first
        // composition shows it (no recomposition needed, which an earlier Compose test in the same
        // JVM can leave without frames).
        val deadline = System.currentTimeMillis() + 20_000
        while ((viewModel.homeContentState.value as? LoadingState.Loaded)?.value.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { HomeScreen(NavigatorImpl(rememberNavController()), viewModel) }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(activity)
        assertTrue(shown.toString(), "Algebra Fundamentals" in shown && "Continue learning" in shown)
        db.close()
    }

    private fun online(app: Application) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetwork.newInstance(1)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(wifi, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(wifi) }
    }

    private fun texts(activity: ComponentActivity): List<String> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = content.getChildAt(0) as ViewRootForTest
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
    }
}
