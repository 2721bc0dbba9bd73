/*
 * Checks NavigatorImpl against a real NavHostController whose graph has two routes: home as the
 * start, and settings. Every test calls navigator() for a fresh controller, so no back stack state
 * carries over between tests.
 */
package app.navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.ramcosta.composedestinations.spec.Direction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigatorImplTest {
    private val home = Direction("home_screen")
    private val settings = Direction("settings_screen")

    /**
     * The controller and the navigator are returned as a pair, so each test can check the real
     * stack behind each call.
     */
    private fun navigator(): Pair<NavHostController, Navigator> {
        val controller = NavHostController(ApplicationProvider.getApplicationContext())
        // ComposeNavigator has to be registered before the graph is set, since both destinations
        // are composable.
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        controller.graph = controller.createGraph(startDestination = home.route) {
            composable(home.route) {}
            composable(settings.route) {}
        }
        return controller to NavigatorImpl(controller)
    }

    @Test
    fun navigatesByDirectionAndPopsBackToRoute() {
        val (controller, navigator) = navigator()
        navigator.navigate(settings, null)
        assertEquals(settings.route, controller.currentDestination?.route)
        // Home stays on the stack under settings.
        assertNotNull(navigator.getBackStackEntry(home))

        // Returns true because home was found on the stack and settings was popped above it.
        assertTrue(navigator.popBackStack(home))
        assertEquals(home.route, controller.currentDestination?.route)
        // A route no longer on the stack gives null instead of throwing.
        assertNull(navigator.getBackStackEntry(settings))
        // Only the start destination is left, so there is nothing to go up to.
        assertFalse(navigator.navigateUp())
    }

    @Test
    fun builderPopsUpToRouteAndRejectsBlankRoute() {
        val (controller, navigator) = navigator()
        navigator.navigateWithBuilder(settings) { popUpTo(home) { inclusive = true } }
        // With inclusive set, home is popped as well, leaving only the graph root (the null route)
        // and settings.
        assertEquals(listOf(null, settings.route), controller.currentBackStack.value.map { it.destination.route })

        assertThrows(IllegalArgumentException::class.java) {
            // A popUpTo on a blank route throws IllegalArgumentException when the navigation is
            // built.
            navigator.navigateWithBuilder(home) { popUpTo(Direction(" ")) }
        }
    }
}
