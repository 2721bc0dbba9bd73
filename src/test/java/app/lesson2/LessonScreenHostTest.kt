/*
 * Hosts the LessonScreen composable in a bare ComponentActivity with a real LessonViewModel.
 * Through Robolectric shadows, it checks the URL the web view loaded and what two bridge messages
 * from the page make the activity do. ApiConfig.current is switched to a local address for the
 * test and restored in finally, because it is a shared setting that later tests read. Each message
 * is fed straight into the view's messageHandler, and the main looper is idled afterwards so its
 * effect lands before the assert.
 */
package app.lesson2

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.LessonModule
import app.navigation.NavigatorImpl
import app.network.api.ContentApi
import config.StorageModule
import endstate2.EndstateProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonNull
import nativebridge.NativeBridgeConnection
import okhttp3.OkHttpClient
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.network.NetworkClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonScreenHostTest {

    /**
     * The lesson screen opened with a lesson's navigation arguments shows the web view of that lesson's page,
     * the page's notification prompt asks for the notification permission and its rating prompt opens the store listing.
     */
    @Test
    fun lessonScreenShowsTheWebViewOfItsLesson() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This host and port make up the start of the URL asserted below; no server needs to
        // answer on them.
        ApiConfig.current = ApiConfig("test", "http", "127.0.0.1:8123")
        try {
            val storage = StorageModule()
            val module = LessonModule()
            val userStore = storage.userStore(app)
            val manager = module.webViewManager(app, storage.appStore(app), userStore, NetworkStateMonitor(app))
            // The keys the view model reads; the entry source is stored as the enum value itself.
            val args = SavedStateHandle(mapOf("courseSlug" to "fractions", "chapterSlug" to "parts", "lessonSlug" to "thirds",
                "sourceContext" to LessonEntrySource.Home, "initialBlockIndex" to 0))
            val endstates = EndstateProvider(ContentApi(NetworkClient(app, OkHttpClient()), userStore), userStore)
            val viewModel = LessonViewModel(args, app, manager, endstates)

            // setup() takes the activity through create, start and resume, so setContent can
            // compose at once.
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                val navController = rememberNavController()
                LessonScreen(NavigatorImpl(navController), navController, viewModel)
            }
            // Idling 500 ms of main-looper time lets composition and the web view's first load
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

            // The lesson's web view sits nested inside Compose's views, so the tree is searched
            // instead of using an id.
            val shown = find(activity.findViewById<View>(android.R.id.content)!!)
            assertEquals("http://127.0.0.1:8123/courses/fractions/parts/thirds/", shadowOf(shown!!).lastLoadedUrl)

            // The page's notification prompt asks the system for the notification permission.
            runBlocking { shown.messageHandler.onMessage(NativeBridgeConnection.Message("showNotificationPrompt", 1, JsonNull)) }
            shadowOf(Looper.getMainLooper()).idle()
            // Only the latest permission request is kept, so this checks that the prompt's request
            // was the last one made.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())

            // The page's rating prompt opens the app's store listing.
            runBlocking { shown.messageHandler.onMessage(NativeBridgeConnection.Message("showRatingPrompt", 1, JsonNull)) }
            shadowOf(Looper.getMainLooper()).idle()
            // Each nextStartedActivity call removes one started intent until none remain, so the
            // sequence drains them all. Membership is checked rather than order.
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }.toList()
            assertEquals(true, "market://details?id=${app.packageName}" in started)
        } finally {
            // Restored even when an assert fails, so other tests see the default server.
            ApiConfig.current = ApiConfig.DEFAULT
        }
    }

    /**
     * Depth-first search that returns the first LessonScreen found, or null if the tree holds
     * none.
     */
    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
