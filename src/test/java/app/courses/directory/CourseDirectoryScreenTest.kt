package app.courses.directory

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.home2.HomeModule
import app.lesson.state.LessonProvider
import app.navigation.NavigatorImpl
import app.network.api.ApiRepository
import app.state.ScreenManager
import config.DatabaseModule
import config.StorageModule
import experiment.AmplitudeExperiments
import experiment.ExperimentManagerImpl
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import web.ui.compose.WebViewManager

/**
 * Waits on the start cycle: CourseDirectoryViewModel (LessonProvider), ExperimentManagerImpl
 * (AmplitudeExperiments) and the course landing destination (MiveRoScreenDestination): the
 * directory lists the courses of the paths the server stand-in serves, fetched by the screen's
 * Viewed effect, each on its CourseCard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseDirectoryScreenTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theDirectoryShowsTheServedCourses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = DatabaseModule().brDatabase(app)
        val storage = StorageModule()
        val userStore = storage.userStore(app)
        runBlocking { userStore.updateData { it.copy(user = it.user.copy(isLoggedIn = true)) } }
        val monitor = NetworkStateMonitor(app)
        val client = NetworkClient(app, OkHttpClient())
        val module = HomeModule()
        val viewModel = CourseDirectoryViewModel(
            app, SavedStateHandle(), db,
            ExperimentManagerImpl(app, AmplitudeExperiments(app, userStore)),
            ApiRepository(client, db),
            LessonProvider(app, ScreenManager(), WebViewManager(app, storage.appStore(app), userStore, monitor), db),
            module.contentAccessManager(app, userStore, monitor, module.userApi(client, userStore)),
            userStore,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CourseDirectoryScreen(NavigatorImpl(rememberNavController()), viewModel) }

        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.uiState.value.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(activity)
        assertTrue(shown.toString(), "Logic" in shown && "Algebra Fundamentals" in shown)
        db.close()
    }

    private fun texts(activity: ComponentActivity): List<String> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = content.getChildAt(0) as ViewRootForTest
        // Robolectric doesn't draw, and a recomposed lazy list places its new rows at the next draw:
        // measure and lay out first, as the Compose test rule does before it reads semantics.
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
    }
}
