/*
 * Builds a NavHost on a bare ComponentActivity holding every destination of MainNavGraph, follows
 * the levels deep link through the NavController, and checks which destination was composed and
 * with what arguments. Each destination's composable records its name and parsed arguments into
 * one shared list. That list is read only after the main looper has been idled, so composition and
 * navigation have both run.
 */
package app.navigation.destinations

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseDirectoryBaseScreenDestinationTest {

    /**
     * Among the main graph's destinations, the levels link opens the course directory, whose rows
     * group each learning path's courses by level.
     */
    @Test
    fun theLevelsLinkOpensTheCourseDirectory() {
        // Filled from inside composition. A destination may be composed more than once, so the
        // assertion compares this list after distinct().
        val opened = mutableListOf<Pair<String, Any?>>()
        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "start") {
                composable("start") {}
                MainNavGraph.destinations.forEach { destination ->
                    composable(destination.route, destination.arguments, destination.deepLinks) {
                        opened += destination.toString() to destination.argsFrom(it.arguments)
                    }
                }
            }
        }
        // Runs the pending composition, so the graph exists before navController.graph is read.
        shadowOf(Looper.getMainLooper()).idle()

        val link = Uri.parse("https://learnapp.example/levels")
        // Checked first because NavController.navigate(Uri) throws when no destination in the
        // graph matches the link.
        assertTrue(navController.graph.hasDeepLink(link))
        navController.navigate(link)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf("CourseDirectoryBaseScreenDestination" to Unit),
            opened.distinct(),
        )
    }
}
