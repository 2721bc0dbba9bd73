package web.ui.compose

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.LessonModule
import app.navigation.NavigatorImpl
import config.StorageModule
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebScreenTest {

    /** The web screen opened with a URL shows a web view that loaded that URL. */
    @Test
    fun webScreenShowsTheWebViewOfItsUrl() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val storage = StorageModule()
        val userStore = storage.userStore(app)
        val manager = LessonModule().webViewManager(app, storage.appStore(app), userStore, NetworkStateMonitor(app))
        val viewModel = WebViewModel(userStore, manager) { error("no page is left here") }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val navController = rememberNavController()
            WebScreen(NavigatorImpl(navController), navController, viewModel, "http://127.0.0.1:8123/help/faq/")
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val shown = find(activity.findViewById<View>(android.R.id.content)!!)
        assertEquals("http://127.0.0.1:8123/help/faq/", shadowOf(shown!!).lastLoadedUrl)
    }

    private fun find(view: View): UrlWebView? = when (view) {
        is UrlWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
