/*
 * Opens the home link against a stub server where the signed-in user is enrolled in
 * algebra-fundamentals. It expects the course title and "Continue learning" on screen and a
 * recorded viewed_home action. Clicking the course row must then load a lesson screen whose URL
 * contains the course slug. Each wait polls through FromStart.awaitOnMain.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.lesson2.LessonScreen
import org.jalmeza.android.App
import org.jalmeza.android.analytics.providers.recordActions
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home link from the start: MainActivity opens home (tracked as viewed_home, as every screen's view is), which shows the course the server recommends, and the row opens its lesson. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    /**
     * A fresh stub server per test; state changes such as the enrollment below only affect this
     * test.
     */
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun homeShowsTheCourseTheServerRecommends() {
        // Enrolled on the server before sign-in, so the home screen's first load already includes
        // the course.
        stub.server.state().currentUser().enrolledCourses().add("algebra-fundamentals")
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        FromStart.reportWifi(app)
        // Started before the activity opens, so the home view event fired on first show is
        // captured.
        val tracked = recordActions()

        val root = FromStart.open("https://app.example/home").window.decorView
        val want = listOf("Algebra Fundamentals", "Continue learning")
        // When the wait gives null, the current texts are used instead, so a failing assertion
        // prints what the screen showed.
        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { it.containsAll(want) } } ?: FromStart.texts(root)
        assertTrue(shown.toString(), shown.containsAll(want))
        assertTrue(tracked.toString(), FromStart.awaitOnMain { tracked.takeIf { "viewed_home" in it } } != null)

        // The row opens its lesson, entered from Home.
        FromStart.clickable(root, "Algebra Fundamentals")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for the lesson view to appear anywhere in the decor view's tree after the click.
        val lesson = FromStart.awaitOnMain { find(root) }
        // lastLoadedUrl is the URL the lesson's view last loaded; the slug between slashes ties it
        // to the clicked course.
        assertTrue(shadowOf(lesson).lastLoadedUrl, "/algebra-fundamentals/" in shadowOf(lesson).lastLoadedUrl)
    }

    /**
     * Depth-first search in child order; it returns the first LessonScreen found, or null when the
     * tree has none.
     */
    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
