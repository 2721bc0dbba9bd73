package app.endstate

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.lesson2.LessonScreen
import app.navigation.destinations.EndstateScreenDestination
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import nativebridge.BrilliantEventBridge
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.common.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class EndstateStreakFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /**
     * A lesson played to its end from its link: the end state's xp page shows its summary and
     * continues to its streak page, which shows the message for the streak's length (the seed user's 3 days, now 4) and the
     * week's days from the server's calendar; the day's next lesson ends without it.
     */
    @Test
    fun theEndstateContinuesFromItsXpToTheStreakPage() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-11")
        stub.server.state().complete(stub.server.state().currentUser(), "knights-and-knaves")
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("knights-and-knaves")).setup()
        val activity = controller.get()
        val lesson = FromStart.awaitOnMain { find(activity.window.decorView) }
        val bridge = shadowOf(lesson!!).getJavascriptInterface("Android") as BrilliantEventBridge
        Thread { bridge.send("contentComplete", """{"lessonSlug":"knights-and-knaves"}""") }.apply { start(); join() }

        val root = activity.window.decorView
        // The xp page's summary (XpProgressViews): the lesson's 20 xp float above the counter, which
        // counts up to the total of 20 (the server gives no bonus) under its label.
        val summary = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "+20" in it && "20" in it } }
        assertNotNull(FromStart.texts(root).toString(), summary)
        assertTrue(summary.toString(), "Xp detail title" in summary!! && "XP TOTAL LABEL" in summary)
        val next = FromStart.awaitOnMain { FromStart.clickable(root, "Btn continue") }
        assertNotNull("the xp page's continue", next)
        next!!.config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()

        val today = LocalDate.now().dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.US)
        // The xp page has left once the pages' transition ends (it may still show while the streak page slides in).
        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Streak message" in it && "+20" !in it } }
        assertNotNull(FromStart.texts(root).toString(), shown)
        assertTrue(shown.toString(), today in shown!!)
        // The end state's streak and lifetime xp are merged into the user's stored stats.
        val stats = runBlocking { app.userStore.data.first().stats }
        assertEquals(4 to stub.server.state().currentUser().xp(), stats?.streak?.length to stats?.lifetimeXp)

        // The day's next lesson ends without the streak page, whose celebration the app marked seen
        // (MarkStreakAnimationSeen): the xp page's continue closes the end state.
        val screen = { activity.mainViewModel.screenManager.activeScreenState.value.first }
        activity.onBackPressedDispatcher.onBackPressed()
        assertNotNull(FromStart.awaitOnMain { screen().takeIf { it != EndstateScreenDestination } })
        stub.server.state().complete(stub.server.state().currentUser(), "logical-or")
        controller.newIntent(link("logical-or"))
        val second = FromStart.awaitOnMain { find(root)?.takeIf { it.exerciseKey?.contentSlug == "logical-or" } }
        val secondBridge = shadowOf(second!!).getJavascriptInterface("Android") as BrilliantEventBridge
        Thread { secondBridge.send("contentComplete", """{"lessonSlug":"logical-or"}""") }.apply { start(); join() }
        FromStart.awaitOnMain { FromStart.clickable(root, "Btn continue") }!!.config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
        val outcome = FromStart.awaitOnMain {
            when {
                "Streak message" in FromStart.texts(root) -> "the streak page again"
                screen() != EndstateScreenDestination -> "the end state closed"
                else -> null
            }
        }
        assertEquals("the end state closed", outcome)
    }

    private fun link(lesson: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://learnapp.example/courses/logic-deduction/truth-tellers/$lesson"))

    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
