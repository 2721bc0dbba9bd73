package app.lesson2

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.navigation.destinations.LessonScreenDestination
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LessonLinkFromStartTest {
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
     * A link in the lesson page to a screen of the app (here all courses): the web view doesn't
     * load it, and the lesson hands it to the app, which leaves the lesson to open it.
     */
    @Test
    fun aLinkToAnAppScreenLeavesTheLesson() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-11")
        val activity = FromStart.open("https://learnapp.example/courses/logic-deduction/truth-tellers/knights-and-knaves")

        val lesson = FromStart.awaitOnMain { find(activity.window.decorView) }
        assertNotNull("the lesson's web view is shown", lesson)
        val screens = activity.mainViewModel.screenManager.activeScreenState
        assertEquals(LessonScreenDestination, FromStart.awaitOnMain { screens.value.first?.takeIf { it == LessonScreenDestination } })

        val link = FromStart.linkRequest("https://jalmeza.org/courses/")
        assertEquals("the lesson's web view doesn't load it", true, shadowOf(lesson!!).webViewClient.shouldOverrideUrlLoading(lesson, link))

        assertNotNull("the lesson is left", FromStart.awaitOnMain { screens.value.first?.takeIf { it != LessonScreenDestination } })
    }

    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
