package app.lesson2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.navigation.destinations.EndstateScreenDestination
import kotlinx.coroutines.runBlocking
import nativebridge.BrilliantEventBridge
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.api.ApiConfig as StoredApiConfig
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LessonEndFromStartTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /**
     * A lesson opened from its link and played to its end: the page tells the bridge the app registered
     * ("contentComplete"), and the lesson gives way to its end state, which shows the xp the lesson earned.
     */
    @Test
    fun aLessonPlayedToItsEndShowsItsEndstate() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The server picker's setting, pointed at the server stand-in.
        val server = ApiConfig.current
        runBlocking { app.appStore.updateData { it.copy(currentApiConfig = StoredApiConfig(server.name, server.scheme, server.domain)) } }
        FromStart.signIn(app, "u-11")
        stub.server.state().complete(stub.server.state().currentUser(), "knights-and-knaves")
        val activity = FromStart.open("https://learnapp.example/courses/logic-deduction/truth-tellers/knights-and-knaves")

        val lesson = FromStart.awaitOnMain { find(activity.window.decorView) }
        assertNotNull("the lesson's web view is shown", lesson)
        // Under Robolectric the page runs no script: the test calls the bridge as the page does when it ends.
        val bridge = shadowOf(lesson!!).getJavascriptInterface("Android") as BrilliantEventBridge
        // The page's content loaded: the lesson screen's load trace ends.
        Thread { bridge.send("loaded", "{}") }.apply { start(); join() }
        assertNotNull(FromStart.awaitOnMain { ShadowLog.getLogsForTag("PerformanceTracking").firstOrNull { it.msg.startsWith("lesson loaded") } })
        Thread { bridge.send("contentComplete", """{"lessonSlug":"knights-and-knaves"}""") }.apply { start(); join() }

        assertNotNull(FromStart.awaitOnMain { texts(activity.window.decorView).takeIf { "+20" in it } })
        assertEquals(EndstateScreenDestination, activity.mainViewModel.screenManager.activeScreenState.value.first)
    }

    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        if (view is RootForTest) {
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
        return out
    }
}
