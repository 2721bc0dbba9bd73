/*
 * Turns a navigation request from the native bridge into navigator calls. It navigates up first,
 * whatever the request. Then it opens the course directory or the paywall, returns to home, or
 * does nothing more.
 */
package app.lesson2

import app.navigation.destinations.CourseDirectoryScreenDestination
import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.PaywallScreenDestination
import nativebridge.BridgeNavigation
import app.navigation.Navigator

class BridgeActionHandler(
    private val navigator: Navigator,
) : (BridgeNavigation) -> Unit {
    override fun invoke(navigation: BridgeNavigation) {
        // This runs for every kind, including null, so the current screen is left before any
        // target opens.
        navigator.navigateUp()
        when (navigation.kind) {
            null -> {}
            BridgeNavigation.Kind.CourseDirectory ->
                navigator.navigate(CourseDirectoryScreenDestination.createRoute(null), null)
            // Going back needs nothing beyond navigating up.
            BridgeNavigation.Kind.Back -> {}
            // Home is popped to only when it is already on the back stack; otherwise the
            // navigate-up is the only effect.
            BridgeNavigation.Kind.Home ->
                if (navigator.getBackStackEntry(HomeScreenDestination) != null) {
                    navigator.popBackStack(HomeScreenDestination)
                }
            BridgeNavigation.Kind.Paywall ->
                navigator.navigate(PaywallScreenDestination, null)
        }
    }
}
