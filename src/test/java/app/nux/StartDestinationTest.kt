/*
 * Checks the first screen that each NUX stage leads to, calling startDestination on LessonStep
 * values directly, with no activity or UI.
 */
package app.nux

import android.app.Application
import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.NuxScreenDestination
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartDestinationTest {
    @Test
    fun onlyASignedInUserWithACompleteNuxOrAtItsFirstLessonStartsAtHome() {
        assertSame(HomeScreenDestination, LessonStep.Complete.startDestination(isLoggedIn = true))
        assertSame(HomeScreenDestination, LessonStep.StartLesson.startDestination(isLoggedIn = true))
        // Even a finished NUX leads to the NUX screen when nobody is signed in.
        assertSame(NuxScreenDestination, LessonStep.Complete.startDestination(isLoggedIn = false))
        // A signed-in user still at the survey's category step goes back to the NUX.
        assertSame(NuxScreenDestination, LessonStep.UserCategory.startDestination(isLoggedIn = true))
    }
}
