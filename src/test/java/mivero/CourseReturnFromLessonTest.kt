package mivero

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.navigation.destinations.LessonScreenDestination
import app.navigation.destinations.MiveRoScreenDestination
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
import java.time.Duration

/** Back on the course landing from a lesson left before its end, the page shows the progress that the server has now. */
@RunWith(RobolectricTestRunner::class)
class CourseReturnFromLessonTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /** The next-up bar's button: the text after the lesson's second mention (the bar's title). */
    private fun nextUp(texts: List<String>) =
        texts.withIndex().filter { it.value == "Knights and Knaves" }.getOrNull(1)?.let { texts.getOrNull(it.index + 1) }

    private fun pump(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theLandingShowsProgressMadeWhileALessonWasOpen() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val activity = FromStart.open("https://learnapp.example/courses/logic-deduction")
        val root = activity.window.decorView
        val before = FromStart.awaitOnMain { FromStart.texts(root).takeIf { nextUp(it) != null } }
        assertEquals("Start", before?.let(::nextUp))

        // A double tap on the lesson opens it once: back returns to the landing.
        FromStart.awaitOnMain { FromStart.clickable(root, "Knights and Knaves") }!!.config[SemanticsActions.OnClick].action!!.let { it.invoke(); it.invoke() }
        FromStart.awaitOnMain { activity.mainViewModel.screenManager.activeScreenState.value.first.takeIf { it == LessonScreenDestination } }
        // The lesson shows for a while (the landing leaves the composition); the server records it done, and the user goes back.
        pump(3_000)
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { nextUp(it) == null } })
        stub.server.state().complete(stub.server.state().currentUser(), "knights-and-knaves")
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(MiveRoScreenDestination, FromStart.awaitOnMain { activity.mainViewModel.screenManager.activeScreenState.value.first.takeIf { it == MiveRoScreenDestination } })

        val after = FromStart.awaitOnMain { FromStart.texts(root).takeIf { nextUp(it) == "Practice" } } ?: FromStart.texts(root)
        assertEquals(after.toString(), "Practice", nextUp(after))
    }
}
