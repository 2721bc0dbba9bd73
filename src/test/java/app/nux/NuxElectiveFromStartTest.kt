/*
 * Starts onboarding at the recommendations stage and picks the "Algebra Fundamentals" elective,
 * then presses continue. It checks three places in turn: the server's enrollment for the current
 * user, the stored NUX state, and the Home screen. Each check polls through FromStart.awaitOnMain,
 * because the enrollment, the store write and the screen change happen asynchronously.
 */
package app.nux

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Onboarding from the start at the recommended-paths stage: picking one of the server's elective
 * courses instead of a path enrolls the user in that course, makes it the NUX's target course and
 * hands over to Home, where it is the course to continue.
 */
@RunWith(RobolectricTestRunner::class)
class NuxElectiveFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun thePickedElectiveIsEnrolledAndHomeOpens() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // A helper from the recommendations test signs in, points at this server and returns the
        // root view.
        val root = NuxRecommendationsFromStartTest.startAtRecommendations(app, stub.server.port())

        val elective = FromStart.awaitOnMain { FromStart.clickable(root, "Algebra Fundamentals") }
        // The screen's texts are the failure message, so a missing elective shows what was on
        // screen.
        assertNotNull(FromStart.texts(root).toString(), elective)
        elective!!.config[SemanticsActions.OnClick].action!!.invoke()
        FromStart.awaitOnMain { FromStart.clickable(root, "Btn continue") }!!.config[SemanticsActions.OnClick].action!!.invoke()

        // takeIf keeps polling while the list is empty; orEmpty below handles a timeout that
        // leaves null.
        val enrolled = FromStart.awaitOnMain { stub.server.state().currentUser().enrolledCourses().takeIf { it.isNotEmpty() } }
        assertTrue(enrolled.toString(), "algebra-fundamentals" in enrolled.orEmpty())
        val nux = FromStart.awaitOnMain {
            // The stage must reach StartLesson before the target course is checked, so an earlier
            // stage is not read.
            runBlocking { app.userStore.data.first() }.nux.takeIf { it.nuxStage == LessonStep.StartLesson }
        }
        assertEquals("algebra-fundamentals", nux?.targetCourseSlug)
        val home = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Continue learning" in it } }
        // The text right after "Continue learning" in traversal order must be the picked course's
        // title.
        assertEquals(FromStart.texts(root).toString(), "Algebra Fundamentals", home?.get(home.indexOf("Continue learning") + 1))
    }
}
