/*
 * Declares the navigation operations callers use, keyed by route or direction; NavigatorImpl
 * implements them over a NavController.
 */
package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.RouteOrDirection as Route

/***
 * Typesafe navigation by [Route] and [Direction] within the app.
 */
interface Navigator {
    /**
     * NavigatorImpl returns null here instead of throwing when the route is absent.
     */
    public fun getBackStackEntry(route: Route): NavBackStackEntry?

    public fun popBackStack(route: Route): Boolean

    public fun navigate(
        direction: Direction,
        navOptions: NavOptions?,
    )

    /**
     * Sets popUpTo through PopUpToBuilder, which rejects blank routes.
     */
    public fun navigateWithBuilder(
        direction: Direction,
        block: PopUpToBuilder.() -> Unit,
    )

    public fun navigateUp(): Boolean
}
