/*
 * Exposes popUpTo with typed routes, passing the route string and optional block to the Jetpack
 * NavOptionsBuilder.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import com.ramcosta.composedestinations.spec.RouteOrDirection as Route

class PopUpToBuilder(
    internal val jetpackBuilder: NavOptionsBuilder,
) {
    fun popUpTo(
        route: Route,
        block: androidx.navigation.PopUpToBuilder.() -> Unit = {},
    ) {
        val route = route.route

        // Whitespace-only routes are rejected too, before reaching Jetpack.
        if (route.isBlank()) {
            throw IllegalArgumentException("Cannot pop up to an empty route")
        }

        jetpackBuilder.popUpTo(route, block)
    }
}
