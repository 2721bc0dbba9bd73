/*
 * Runs the full app from a lesson link with a streak charge awarded on the stub server. The test
 * finds the lesson's web view and sends its completion event through the JavaScript bridge. It
 * then clicks into the end state and moves past the streak page with back. It checks both that the
 * charge page shows and that the server records it as seen.
 */
package app.endstate

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.lesson2.LessonScreen
import nativebridge.BrilliantEventBridge
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EndstateStreakChargesFromStartTest {
    companion object {
        /**
         * Sets the crash-reporting address as a system property before any test in the class
         * starts the app.
         */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /**
     * With a streak charge the server awarded, the end state goes on past its streak page (back moves
     * the pages forward) to the streak-charge page, which the server then records as seen.
     */
    @Test
    fun theStreakPageGoesOnToTheChargePageWhichIsMarkedSeen() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-11")
        val user = stub.server.state().currentUser()
        // The charge is awarded before the lesson is completed, so the server state already holds
        // both when the end state loads.
        stub.server.state().awardStreakCharge(user)
        stub.server.state().complete(user, "knights-and-knaves")
        val activity = FromStart.open("https://learnapp.example/courses/logic-deduction/truth-tellers/knights-and-knaves")
        // Polls until the lesson's screen view is in the window; null on timeout fails at the next
        // line's !!.
        val lesson = FromStart.awaitOnMain { find(activity.window.decorView) }
        // Robolectric's shadow keeps the object registered under "Android", the name the page's
        // JavaScript calls.
        val bridge = shadowOf(lesson!!).getJavascriptInterface("Android") as BrilliantEventBridge
        // Sent from its own thread and joined, as a page's JavaScript calls an injected interface
        // off the main thread.
        Thread { bridge.send("contentComplete", """{"lessonSlug":"knights-and-knaves"}""") }.apply { start(); join() }

        val root = activity.window.decorView
        val next = FromStart.awaitOnMain { FromStart.clickable(root, "Btn continue") }
        assertNotNull(FromStart.texts(root).toString(), next)
        next!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Streak message" in it } })

        // Here back moves the end state forward a page rather than leaving it.
        activity.onBackPressedDispatcher.onBackPressed()
        val charge = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Freeze streak prompt title" in it } }
        assertNotNull(FromStart.texts(root).toString(), charge)
        // The seen mark is written asynchronously, so this polls the stub's user until it is true.
        assertNotNull("marked seen on the server", FromStart.awaitOnMain { user.viewedStreakChargeEndstate().takeIf { it } })
    }

    /**
     * Depth-first search that returns the first LessonScreen in child order, or null if there is
     * none.
     */
    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
