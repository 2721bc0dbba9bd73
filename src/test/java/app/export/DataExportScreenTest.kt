package app.export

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
import app.home2.HomeModule
import app.learn.model.PersonalDataExportState
import app.navigation.destinations.DataExportScreenDestination
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import config.StorageModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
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
class DataExportScreenTest {
    @get:Rule
    val stub = StubServerRule()

    /** The export screen, opened through the main graph, asks the server for an export and shows it received. */
    @Test
    fun askingForAnExportStartsItOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val userStore = StorageModule().userStore(app)
        val userApi = HomeModule().userApi(NetworkClient(app, OkHttpClient()), userStore)
        val viewModel = DataExportViewModel(userApi, userStore)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DestinationsNavHost(MainNavGraph, start = DataExportScreenDestination) {
                composable(DataExportScreenDestination) { ExportRoute(navController, viewModel) }
            }
        }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun texts() = nodes().flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

        // no export yet: the status line and the button asking for one
        waitUntil { "Exporting data" in texts() && "Retrieving export status" in texts() }
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { n -> n.config.contains(SemanticsActions.OnClick) && n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Exporting data" } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil { "Data export received" in texts() }
        assertTrue(runBlocking { userApi.fetchNotificationSettings().getOrNull()?.personalDataExport?.state } == PersonalDataExportState.READY)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }
}
