package app.nux

import android.app.Application
import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.NuxScreenDestination
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartDestinationTest {
    /** The app starts at home only for a signed-in user whose NUX is complete; both starts are in the main graph. */
    @Test
    fun homeOnlyForASignedInUserPastTheNux() {
        assertEquals(HomeScreenDestination, LessonStep.Complete.startDestination(isLoggedIn = true))
        assertEquals(NuxScreenDestination, LessonStep.Complete.startDestination(isLoggedIn = false))
        assertEquals(NuxScreenDestination, LessonStep.Paywall.startDestination(isLoggedIn = true))
        assertTrue(MainNavGraph.destinations.containsAll(listOf(HomeScreenDestination, NuxScreenDestination)))
    }
}
