package app.courses.directory

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** Browsing the course directory from the start: the courses link lists the served paths' courses; a course's card opens its landing. */
@RunWith(RobolectricTestRunner::class)
class CourseDirectoryFromStartTest {
    companion object {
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
    fun aCourseCardOpensItsCourse() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val activity = FromStart.open("https://learnapp.example/courses")
        val root = activity.window.decorView
        // Each learning path's rows start with its header, the path's title and description.
        val first = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Algebra Fundamentals" in it } } ?: FromStart.texts(root)
        assertTrue(first.toString(), first.containsAll(listOf("Foundational Math", "From logic to algebra.", "Algebra Fundamentals")))
        // The link names no learning path (no #fragment): the top bar shows no path, not the text "null".
        assertFalse(first.toString(), "null" in first)
        // The list scrolls on to the last path's courses.
        val card = FromStart.awaitOnMain {
            FromStart.clickable(root, "Introduction to Probability") ?: null.also {
                FromStart.nodes(root, merged = false).lastOrNull { it.config.contains(SemanticsActions.ScrollToIndex) }?.config?.let { list ->
                    list[SemanticsProperties.CollectionInfo].rowCount.takeIf { it > 0 }?.let { list[SemanticsActions.ScrollToIndex].action!!.invoke(it - 1) }
                }
            }
        }
        assertTrue(FromStart.texts(root).toString(), card != null)
        // The card's name is set in the typography's medium weight (the first commit's e1.D_2.f).
        val name = mutableListOf<TextLayoutResult>().also { card!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.first().layoutInput
        assertEquals("Introduction to Probability" to FontWeight.Medium, name.text.text to name.style.fontWeight)
        card!!.config[SemanticsActions.OnClick].action!!.invoke()

        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Rolling Dice" in it } } ?: FromStart.texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Chance", "Coin Flips", "Rolling Dice")))
        // The landing opens in the card's learning path, which it reads by the path's slug.
        assertEquals("data-analysis", activity.mainViewModel.screenManager.activeScreenState.value.second?.getString("learningPathSlug"))
    }
}
