package app.serverpicker

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.lesson2.LessonScreen
import app.navigation.destinations.LessonScreenDestination
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickedServerLinkFromStartTest {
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
     * The server picked (here one with a port, as a local server has) is one of the app's own hosts
     * for the web views: a lesson page's link to an app screen on it is handed to the app, which
     * leaves the lesson to open it, and no browser is started.
     */
    @Test
    fun aLinkToThePickedServerStaysInTheApp() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-11")
        val activity = FromStart.open("https://learnapp.example/courses/logic-deduction/truth-tellers/knights-and-knaves")

        val lesson = FromStart.awaitOnMain { find(activity.window.decorView) }
        assertNotNull("the lesson's web view is shown", lesson)
        val screens = activity.mainViewModel.screenManager.activeScreenState
        assertEquals(LessonScreenDestination, FromStart.awaitOnMain { screens.value.first?.takeIf { it == LessonScreenDestination } })
        shadowOf(app).clearNextStartedActivities()

        val link = FromStart.linkRequest("http://127.0.0.1:${stub.server.port()}/courses/")
        assertEquals("the lesson's web view doesn't load it", true, shadowOf(lesson!!).webViewClient.shouldOverrideUrlLoading(lesson, link))

        assertNotNull("the lesson is left", FromStart.awaitOnMain { screens.value.first?.takeIf { it != LessonScreenDestination } })
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertNull("no browser is started", started.firstOrNull { it.data == link.url })
    }

    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
