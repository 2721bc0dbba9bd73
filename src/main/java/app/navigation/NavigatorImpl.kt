package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.RouteOrDirection as Route

internal class NavigatorImpl(
    private val navController: NavController,
) : Navigator {
    /**
     * This API is interesting; it'll throw an exception if it isn't found,
     * and as such we'll need to wrap that
     */
    override fun getBackStackEntry(route: Route): NavBackStackEntry? = runCatching {
        // Any failure here, not only a missing route, yields null.
        navController.getBackStackEntry(route.route)
    }.getOrNull()

    /***
     * Returns false if the route was not in the stack, or could not be
     * popped off.
     */
    override fun popBackStack(route: Route): Boolean =
        navController.popBackStack(route.route, inclusive = false, saveState = false)

    override fun navigate(
        direction: Direction,
        navOptions: NavOptions?,
    ) {
        // A null navOptions uses the controller's defaults.
        navController.navigate(direction.route, navOptions)
    }

    override fun navigateWithBuilder(
        direction: Direction,
        block: PopUpToBuilder.() -> Unit,
    ) {
        // Options are built from the app's builder so that popUpTo goes through the blank-route
        // check.
        navController.navigate(direction.route, navOptions(NavigateLambda(block)))
    }

    override fun navigateUp(): Boolean = navController.navigateUp()
}
