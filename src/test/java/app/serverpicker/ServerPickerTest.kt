/*
 * Drives the server picker bottom sheet in a bare ComponentActivity, with its view model over the
 * app's real store, which is seeded so that a "local" config is both current and the only recent
 * one. The test finds rows through the Compose semantics tree, invokes the "prod" row's click,
 * then waits for the store's current config to become ApiConfig.DEFAULT and for "prod" to show as
 * selected. Every wait pumps the main looper, because the store write and the recomposition run
 * only when queued main-thread work is idled.
 */
package app.serverpicker

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import app.server.ServerPickerViewModel
import config.StorageModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.api.ApiConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerPickerTest {
    /** The server picker (the main graph's dialog destination ServerPickerBottomSheetDestination shows it) lists the stored servers by name; picking one makes it the current one. */
    @Test
    fun pickingAServerStoresItAsTheCurrentOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val appStore = StorageModule().appStore(app)
        val local = ApiConfig("local", "http", "127.0.0.1:8080")
        // runBlocking makes the seed finish before the view model and the sheet are built, so both
        // read "local" from the store.
        runBlocking { appStore.updateData { it.copy(currentApiConfig = local, recentApiConfigs = listOf(local)) } }
        val viewModel = ServerPickerViewModel(appStore)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ServerPickerBottomSheet(viewModel)
        }
        // The content view's first child is the ComposeView that setContent adds, and its first
        // child is the root that owns the semantics tree.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Merged semantics put a row's text and its click action on one node; only nodes with both
        // count as rows.
        fun rows() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.contains(SemanticsActions.OnClick) && it.config.contains(SemanticsProperties.Text) }
        // The match is on exact text, and the result is null when no row shows it.
        fun row(text: String) = rows().firstOrNull { n -> n.config[SemanticsProperties.Text].any { it.text == text } }

        // A node without the Selected property counts as not selected, so this waits until the
        // seeded config is drawn as picked.
        waitUntil { row("local")?.config?.getOrElse(SemanticsProperties.Selected) { false } == true }
        // The click action is invoked directly, with no touch dispatched; the !! fail the test if
        // "prod" is not listed.
        row("prod")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { runBlocking { appStore.data.first().currentApiConfig } == ApiConfig.DEFAULT }
        waitUntil { row("prod")?.config?.getOrElse(SemanticsProperties.Selected) { false } == true }
        // the sheet's load trace (under its destination) ended as loaded
        assertTrue(ShadowLog.getLogsForTag("PerformanceTracking").any { it.msg.startsWith("server_picker_bottom_sheet loaded") })
    }

    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping 20 ms each round; a timeout
     * ends in the failing assert rather than a quiet return.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle lets work queued by the last check run before the condition is read for
        // the assert.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }
}
