/*
 * Drives a LessonScreen's message handler directly, with no page loaded, to test how legacy events
 * from the page are handled before and after the screen's callbacks are set. A WebViewManager is
 * built over two file-backed DataStores that share one scope. Two contentComplete events arrive
 * while lessonScreenData is unset. Once the data is set and the looper idles, only the valid event
 * reaches onEndstate. A loaded event then records the content's metadata.
 */
package app.lesson2

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.Exercise
import app.store.UserStore
import com.syvinor.shake.internal.MetadataStore
import config.DataStoreSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import nativebridge.EndstateSlugs
import org.jalmeza.android.data.stores.AppStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import web.ui.compose.WebViewManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonBridgeTest {

    /**
     * A preloaded lesson's page that ends before a screen has taken its view: the end waits and reaches
     * the screen once it does; an end whose payload isn't JSON is dropped; its loaded content is told to Shake.
     */
    @Test
    fun anEndBeforeTheScreenWaitsForItAndABrokenOneIsDropped() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // SupervisorJob keeps a failing store coroutine from cancelling the other one; the finally
        // block cancels the whole scope so the stores' work ends with the test.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            val manager = WebViewManager(
                app,
                DataStoreFactory.create(DataStoreSerializer(AppStore.serializer(), "AppStore", AppStore()), scope = scope) { app.dataStoreFile("bridgeAppStore.json") },
                DataStoreFactory.create(DataStoreSerializer(UserStore.serializer(), "UserStore", UserStore()), scope = scope) { app.dataStoreFile("bridgeUserStore.json") },
                NetworkStateMonitor(app),
            )
            val view = LessonScreen(app, manager, Exercise("logic", "liars", "knaves"), LessonEntrySource.Home, true)
            runBlocking {
                // This payload is not JSON. The expected list below holds only the second event,
                // so this one must produce no end.
                view.messageHandler.onLegacyEvent("contentComplete", "not json")
                view.messageHandler.onLegacyEvent("contentComplete", """{"practiceSetSlug":"knaves-practice"}""")
            }
            val ends = mutableListOf<EndstateSlugs>()
            // The callbacks are set after both events, so the valid end has to wait and be
            // delivered once the screen data exists.
            view.lessonScreenData = LessonScreen.ScreenData(onClose = {}, onEndstate = { ends += it }, onShowAllCourses = {}, onBlockIndexChanged = {})
            // Runs queued main-looper work before ends is read.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(listOf(EndstateSlugs(practiceSetSlug = "knaves-practice")), ends)

            // The page's "loaded" event tells Shake the content shown: its slug, type and version (SwitchedLambda kind 0).
            runBlocking { view.messageHandler.onLegacyEvent("loaded", """{"slug":"v7"}""") }
            shadowOf(Looper.getMainLooper()).idle()
            val metadata = MetadataStore.getMetadata()
            // content_slug comes from the exercise's third slug, knaves, and not from the payload.
            // The payload's slug v7 becomes the version name.
            assertEquals(listOf("knaves", "lesson", "v7"), listOf("content_slug", "content_type", "content_version_name").map { metadata[it] })
        } finally {
            scope.cancel()
        }
    }
}
