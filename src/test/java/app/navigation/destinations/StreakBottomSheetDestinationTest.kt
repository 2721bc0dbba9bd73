/*
 * Checks that tapping the streak counter on a course landing opens a dialog showing the stored
 * streak. The test stores a signed-in user with a 1234-day streak and points both API configs at
 * the local server. It opens MainActivity through a course link and waits for the landing's title,
 * then clicks the counter showing "1,234" and reads the newest dialog. Both the landing and the
 * dialog are searched with nodes, which collects unmerged Compose semantics nodes from every view
 * tree.
 */
package app.navigation.destinations

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.startup.User
import app.state.Streak
import app.store.UserStore
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.common.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** The streak sheet from the start: the course landing's streak counter opens it on the stored streak. */
@RunWith(RobolectricTestRunner::class)
class StreakBottomSheetDestinationTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun theCourseLandingsStreakCounterOpensTheStreakSheet() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val domain = "127.0.0.1:${server.port()}"
        // The in-memory config and the stored config are two different types, and both must name
        // the same host and port.
        ApiConfig.current = ApiConfig("local", "http", domain)
        // runBlocking finishes both store writes before the activity is built, so the first screen
        // reads these values.
        runBlocking {
            app.appStore.updateData { it.copy(currentApiConfig = org.jalmeza.android.api.ApiConfig("local", "http", domain)) }
            app.userStore.updateData {
                it.copy(
                    user = User(email = "ada@example.com", isLoggedIn = true),
                    nux = UserStore.NuxState.defaultForComplete(),
                    stats = User.Stats(lessonsCompleted = 3, streak = Streak(1234)),
                )
            }
        }

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://learnapp.example/courses/logic-deduction"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val root = activity.window.decorView
        // Polls for up to 20 s, running main-looper work and sleeping so background loads can
        // post. If time runs out, first below throws instead.
        val end = System.currentTimeMillis() + 20_000
        while (texts(root).none { it == "Logic" } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        // The nodes are unmerged, so the text "1,234" and the click action must sit on the same
        // node.
        val counter = nodes(root).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "1,234" } &&
                node.config.contains(SemanticsActions.OnClick)
        }
        // Calls the click lambda directly instead of sending a touch event; the action is
        // nullable, hence !!.
        counter.config[SemanticsActions.OnClick].action!!.invoke()
        // Several idle passes let the click's state change compose and show the dialog.
        repeat(5) { ShadowLooper.idleMainLooper() }

        // The sheet has its own dialog window, which is not under the activity's decor view.
        val sheet = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Velocity streak daysinarow label", "1,234", "Velocity streak bestever label")))
        // The counter, the bolt's days in a row and the summary's count all group the length's digits (StreakComponents.kt:51,67, BatteryPanel.kt:211-216).
        assertEquals(sheet.toString(), 2, sheet.count { it == "1,234" })
    }

    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // Only Compose roots hold semantics owners; a window can contain several, and all of them
        // are collected.
        if (view is RootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        // Walks depth-first into child views, so the text order follows the view order.
        if (view is ViewGroup) for (i in 0 until view.childCount) out += nodes(view.getChildAt(i))
        return out
    }
}
