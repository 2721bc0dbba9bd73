/*
 * Builds a LessonScreen view directly, giving it a WebViewManager backed by two DataStores, each
 * in its own file. It checks what the preloading constructor flag does to the loaded URL, the
 * headers sent, and the handling of a link to another site. ApiConfig.current is pointed at a
 * fixed local address so the expected URL is known in advance. The finally block restores
 * ApiConfig.current and cancels the stores' scope.
 */
package app.lesson2

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.Exercise
import app.network.SigningInterceptor
import app.store.UserStore
import config.DataStoreSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.network.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import web.ui.compose.WebViewManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonScreenTest {

    /** A preloaded lesson view opens the exercise's page on the current server and tells the page it is preloading. */
    @Test
    fun preloadedViewOpensTheLessonPageFlagged() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // With SupervisorJob, a failure in one store's work does not cancel the other store, which
        // shares this scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        ApiConfig.current = ApiConfig("test", "http", "127.0.0.1:8123")
        try {
            // The file names are unique to this test, so these stores don't read data that other
            // tests' stores wrote.
            val manager = WebViewManager(
                app,
                DataStoreFactory.create(DataStoreSerializer(AppStore.serializer(), "AppStore", AppStore()), scope = scope) { app.dataStoreFile("lessonScreenAppStore.json") },
                DataStoreFactory.create(DataStoreSerializer(UserStore.serializer(), "UserStore", UserStore()), scope = scope) { app.dataStoreFile("lessonScreenUserStore.json") },
                NetworkStateMonitor(app),
            )
            // The last argument is the preloading flag, which shows up as the is_preloading=true
            // query below.
            val screen = LessonScreen(app, manager, Exercise("fractions", "parts", "halves"), LessonEntrySource.Unknown, true)
            assertEquals("http://127.0.0.1:8123/courses/fractions/parts/halves/?is_preloading=true", shadowOf(screen).lastLoadedUrl)
            // As the app's other web views: the page is asked for with the app's headers, and a link to another site leaves the player.
            assertEquals(SigningInterceptor.defaultHeaders, shadowOf(screen).lastAdditionalHttpHeaders)
            // A hand-built GET request for the main frame, made with a gesture, to a host that is
            // not the configured server.
            val link = object : WebResourceRequest {
                override fun getUrl() = Uri.parse("https://example.org/elsewhere")
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // A result of true means the web view does not load the link itself.
            assertEquals(true, shadowOf(screen).webViewClient.shouldOverrideUrlLoading(screen, link))
        } finally {
            ApiConfig.current = ApiConfig.DEFAULT
            scope.cancel()
        }
    }
}
