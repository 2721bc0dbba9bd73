/*
 * Registers only LessonScreenDestination in a NavHost, navigates by a lesson link and captures the
 * arguments the destination parses from the back-stack entry. This checks argsFrom end to end
 * against the destination's own route, arguments and deep links.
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
import app.lesson2.LessonEntrySource
import app.lesson2.LessonScreenNavArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonScreenDestinationTest {

    /** A lesson link opens the lesson destination; what the link doesn't name takes the arguments' defaults (entry source DeepLink). */
    @Test
    fun aLessonLinkOpensTheLessonWithTheDeepLinkEntrySource() {
        // Stays null unless the lesson destination is composed. A link that matches nothing makes
        // navigate throw instead.
        var opened: LessonScreenNavArgs? = null
        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "start") {
                composable("start") {}
                composable(LessonScreenDestination.route, LessonScreenDestination.arguments, LessonScreenDestination.deepLinks) {
                    // Reassigned on each composition; the last value is the one asserted.
                    opened = LessonScreenDestination.argsFrom(it.arguments)
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // Worked example: the path gives course fractions, chapter parts, lesson thirds and block
        // index 2, and from_llp gives learning path numbers.
        navController.navigate(Uri.parse("https://app.example/courses/fractions/parts/thirds/2?from_llp=numbers"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            LessonScreenNavArgs("fractions", "parts", "thirds", null, "numbers", LessonEntrySource.DeepLink, 2, null, null, null, null),
            opened,
        )
    }
}
