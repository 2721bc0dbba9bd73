package app.lesson2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.navigation.destinations.LessonScreenDestination
import java.time.Duration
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

    private fun pump(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * A site link in the lesson page loads in the lesson's web view, and the system back then goes
     * back to the lesson's page in that view, the lesson staying open. A link to a screen of the app
     * (here all courses): the web view doesn't load it, and the lesson hands it to the app, which
     * leaves the lesson to open it.
     */
    @Test
    fun siteLinksStayInTheLessonAndAppLinksLeaveIt() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-11")
        val activity = FromStart.open("https://learnapp.example/courses/logic-deduction/truth-tellers/knights-and-knaves")

        val lesson = FromStart.awaitOnMain { find(activity.window.decorView) }
        assertNotNull("the lesson's web view is shown", lesson)
        val screens = activity.mainViewModel.screenManager.activeScreenState
        assertEquals(LessonScreenDestination, FromStart.awaitOnMain { screens.value.first?.takeIf { it == LessonScreenDestination } })

        val url = "https://jalmeza.org/wiki/knights-and-knaves/"
        assertEquals("the lesson's web view loads a site link itself", false, shadowOf(lesson!!).webViewClient.shouldOverrideUrlLoading(lesson, FromStart.linkRequest(url)))
        val page = lesson.url
        lesson.loadUrl(url)
        // The shadow keeps no history of its own: the lesson's page, then the link's, as the WebView records them; then the
        // link's page finishes loading.
        shadowOf(lesson).pushEntryToHistory(page)
        shadowOf(lesson).pushEntryToHistory(url)
        shadowOf(lesson).webViewClient.onPageFinished(lesson, url)
        assertEquals("the view can go back", true, lesson.canGoBack.value)
        pump(1_000)
        activity.onBackPressedDispatcher.onBackPressed()
        pump(2_000)
        assertEquals("the lesson stays open", LessonScreenDestination, screens.value.first)
        assertEquals("back went back in the lesson's web view", 1, shadowOf(lesson).goBackInvocations)

        val link = FromStart.linkRequest("https://jalmeza.org/courses/")
        assertEquals("the lesson's web view doesn't load it", true, shadowOf(lesson).webViewClient.shouldOverrideUrlLoading(lesson, link))

        assertNotNull("the lesson is left", FromStart.awaitOnMain { screens.value.first?.takeIf { it != LessonScreenDestination } })
    }

    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
