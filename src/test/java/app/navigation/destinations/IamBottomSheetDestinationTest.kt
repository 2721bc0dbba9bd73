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
import app.store.UserStore
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.common.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** The in-app message from the start: the server serves one, the sheet shows it, its button opens its link. */
@RunWith(RobolectricTestRunner::class)
class IamBottomSheetDestinationTest {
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
    fun theServedMessageOpensOnItsSheetAndItsButtonOpensItsLink() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val domain = "127.0.0.1:${server.port()}"
        ApiConfig.current = ApiConfig("local", "http", domain)
        server.state().serveInAppMessage("Keep your streak", "Practice now", "https://learnapp.example/courses/logic", "streak_nudge", "b")
        runBlocking {
            app.appStore.updateData { it.copy(currentApiConfig = org.jalmeza.android.api.ApiConfig("local", "http", domain)) }
            app.userStore.updateData { it.copy(user = User(email = "ada@example.com", isLoggedIn = true), nux = UserStore.NuxState.defaultForComplete()) }
        }

        // Opened on a course landing (the home screen's loader animates without end under Robolectric).
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://learnapp.example/courses/logic-deduction"))).setup()
        val end = System.currentTimeMillis() + 20_000
        while (sheet().none { it.texts().contains("Keep your streak") } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val nodes = sheet()
        assertEquals(listOf("Keep your streak", "Practice now"), nodes.flatMap { it.texts() })

        nodes.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://learnapp.example/courses/logic", opened.dataString)
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun sheet(): List<SemanticsNode> = ShadowDialog.getLatestDialog()?.window?.decorView?.let(::nodes).orEmpty()

    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        if (view is RootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += nodes(view.getChildAt(i))
        return out
    }
}
