/*
 * Checks the screenshot properties that CourseSlugAction adds for a destination and its navigation
 * arguments. The open helper resolves a link through a real Compose NavHost on Robolectric, which
 * registers MiveRoScreenDestination and LessonScreenDestination with their own routes, arguments
 * and deep links, so the arguments are the ones the navigation library parses.
 * screenshotProperties then runs the action on an empty map and returns what it wrote. The cases
 * are a course link, a lesson link with a version query, and arguments that don't parse.
 */
package analytics.extensions

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.destinations.LessonScreenDestination
import app.navigation.destinations.MiveRoScreenDestination
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseSlugActionTest {

    /** A course link opens the course landing; a screenshot taken there reports the course's slug. */
    @Test
    fun aCourseLinkOpensTheCourseLandingAndItsScreenshotEventCarriesTheCourseSlug() {
        val (destination, arguments) = open("https://learnapp.example/courses/algebra/linear-equations")

        assertEquals(MiveRoScreenDestination, destination)
        assertEquals("linear-equations", MiveRoScreenDestination.argsFrom(arguments).chapterSlug)
        // Comparing the whole map shows that only course_slug is added here, although the
        // arguments also carry the chapter slug.
        assertEquals(mapOf("course_slug" to "algebra"), screenshotProperties(destination, arguments))
    }

    /** On a lesson the event carries the lesson's slugs, its type and the version the link names. */
    @Test
    fun aLessonScreenshotEventCarriesTheLessonSlugsTypeAndVersion() {
        // The host differs from the course link's, yet the lesson deep link still matches it;
        // version_id=7 comes back as the Int 7, and the segment 2 doesn't appear in the expected
        // map.
        val (destination, arguments) = open("https://app.example/courses/fractions/parts/thirds/2?version_id=7")

        assertEquals(
            mapOf(
                "course_slug" to "fractions", "chapter_slug" to "parts", "content_slug" to "thirds",
                "content_type" to "lesson", "content_version" to 7,
            ),
            screenshotProperties(destination, arguments),
        )
    }

    /** Arguments that don't parse add nothing, rather than a partial set of slugs. */
    @Test
    fun courseLandingArgumentsThatDontParseAddNothing() {
        // An empty Bundle holds none of the landing's arguments.
        assertEquals(emptyMap<String, Any?>(), screenshotProperties(MiveRoScreenDestination, Bundle()))
    }

    /**
     * The action writes into the map passed to invoke, and that map is returned.
     */
    private fun screenshotProperties(destination: Any?, arguments: Bundle?): Map<String, Any?> =
        mutableMapOf<String, Any?>().also { CourseSlugAction(0, destination, arguments).invoke(it) }

    /** Opens [link] in a host holding the two destinations; returns the one it opened and its arguments. */
    private fun open(link: String): Pair<TypedDestinationSpec<*>, Bundle?> {
        // Null until a destination's content composes after the link is followed.
        var opened: Pair<TypedDestinationSpec<*>, Bundle?>? = null
        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "start") {
                // An empty start route that is neither destination under test, so opened is set
                // only by the link.
                composable("start") {}
                for (destination in listOf(MiveRoScreenDestination, LessonScreenDestination)) {
                    composable(destination.route, destination.arguments, destination.deepLinks) {
                        opened = destination to it.arguments
                    }
                }
            }
        }
        // The first idle composes the host, which assigns navController and sets the graph before
        // navigate uses them.
        shadowOf(Looper.getMainLooper()).idle()
        navController.navigate(Uri.parse(link))
        // The second idle composes the opened destination, so its lambda records it.
        shadowOf(Looper.getMainLooper()).idle()
        // Fails the test if the link matched neither destination.
        return opened!!
    }
}
