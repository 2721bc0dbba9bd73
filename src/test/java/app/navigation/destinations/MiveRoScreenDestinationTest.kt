/*
 * Registers every MainNavGraph destination in a NavHost on a bare ComponentActivity, navigates by
 * a course link and then by a chapter link, and records the name and parsed arguments of each
 * destination composed. Both links are expected to land on the same destination, so that one
 * destination answers both the course form and the chapter form. The recorded list is compared
 * only after distinct(), because composition may record an entry more than once.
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
import mivero.MiveRoNavArgs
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
class MiveRoScreenDestinationTest {

    /**
     * Among the main graph's destinations, a course link and a chapter link (from a learning path)
     * open the course landing with their slugs, as AppContent's deep-link effect navigates them.
     */
    @Test
    fun courseAndChapterLinksOpenTheCourseLanding() {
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
        shadowOf(Looper.getMainLooper()).idle()

        // The second link adds a chapter segment and from_llp. Each navigation pushes on top of
        // the previous one, and the looper is idled after each so that both compositions are
        // recorded.
        for (link in listOf("https://learnapp.example/courses/logic-deduction", "https://learnapp.example/courses/logic-deduction/truth-tellers?from_llp=logic")) {
            assertTrue(link, navController.graph.hasDeepLink(Uri.parse(link)))
            navController.navigate(Uri.parse(link))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Worked example: the course link gives only the course slug logic-deduction. The chapter
        // link adds chapter truth-tellers and learning path logic, with null for the field neither
        // link names.
        assertEquals(
            listOf(
                "MiveRoScreenDestination" to MiveRoNavArgs("logic-deduction"),
                "MiveRoScreenDestination" to MiveRoNavArgs("logic-deduction", "truth-tellers", null, "logic"),
            ),
            opened.distinct(),
        )
    }
}
