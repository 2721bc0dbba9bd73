package mivero

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.home2.HomeModule
import app.lesson.state.LessonModule
import app.navigation.NavigatorImpl
import app.network.api.CourseApi
import app.state.IcpBannerState
import app.state.ScreenManager
import config.DatabaseModule
import config.StorageModule
import experiment.ExperimentStore
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.launch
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiveRoScreenTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * The course landing fetches its course from the server, stores it and draws its chapters and lessons from the store
     * (scrolled to the current lesson, so the first chapter's header is above the top).
     */
    @Test
    fun courseLandingShowsTheStoredCourseWithItsChaptersAndLessons() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val monitor = NetworkStateMonitor(app)
        val db = DatabaseModule().brDatabase(app)
        val storage = StorageModule()
        val userStore = storage.userStore(app)
        val appStore = storage.appStore(app)
        val client = NetworkClient(app, OkHttpClient())
        val home = HomeModule()
        val userApi = home.userApi(client, userStore)
        val lessons = LessonModule()
        // The view model keeps an experiment store it doesn't call; the store's implementation isn't in the build.
        val experiments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExperimentStore::class.java)) { _, _, _ -> null } as ExperimentStore
        val viewModel = MiveRoViewModel(
            app, SavedStateHandle(mapOf("courseSlug" to "logic-deduction")), userApi, CourseApi(client, db), db, experiments,
            lessons.lessonProvider(app, ScreenManager(), lessons.webViewManager(app, appStore, userStore, monitor), db),
            home.contentAccessManager(app, userStore, monitor, userApi), IcpBannerState(app, appStore), appStore, userStore, monitor,
        )
        // The screen is drawn once the view model holds the stored course, so its first composition
        // shows the board rather than the loading spinner (whose endless animation keeps the looper busy).
        val watching = viewModel.viewModelScope.launch {
            launch { viewModel.courseSummary.collect {} }
            launch { viewModel.courseContent.collect {} }
        }
        val deadline = System.currentTimeMillis() + 20_000
        while ((viewModel.courseSummary.value == null || viewModel.courseContent.value.isNullOrEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Unstored, the screen would show the spinner, and the looper would never go idle.
        assertTrue("the course is stored", viewModel.courseSummary.value != null && !viewModel.courseContent.value.isNullOrEmpty())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MiveRoScreen(NavigatorImpl(rememberNavController()), viewModel) }
        shadowOf(Looper.getMainLooper()).idle()
        watching.cancel()

        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Logic", "Knights and Knaves", "Either Or", "Deduction", "Grid Puzzles")))
        db.close()
    }

    private fun texts(activity: ComponentActivity): List<String> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = content.getChildAt(0) as ViewRootForTest
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
    }
}
