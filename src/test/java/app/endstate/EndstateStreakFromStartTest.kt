package app.endstate

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.lesson2.LessonScreen
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import nativebridge.BrilliantEventBridge
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
     * week's days from the server's calendar.
     */
    @Test
    fun theEndstateContinuesFromItsXpToTheStreakPage() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-11")
        stub.server.state().complete(stub.server.state().currentUser(), "knights-and-knaves")
        val activity = FromStart.open("https://learnapp.example/courses/logic-deduction/truth-tellers/knights-and-knaves")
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
        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Streak message" in it } }
        assertNotNull(FromStart.texts(root).toString(), shown)
        assertTrue(shown.toString(), today in shown!! && "+20" !in shown)
        // The end state's streak went into the user's stats, as the home's streak reads them.
        assertEquals(4, runBlocking { app.userStore.data.first() }.stats?.streak?.length)
    }

    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
