/*
 * Picks the exit animation for a screen being popped. It looks up the destination of the entry
 * being left (initialState) through appDestination. Tab roots leave with no animation and
 * RuxScreenDestination fades out. The screens in knownTypes slide down, and any other screen
 * slides toward the end edge.
 */
package app.deeplink

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import app.navigation.destinations.RuxScreenDestination
import routing.appDestination

class NavigationLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        val destination = appDestination(
            p1.initialState,
        )
        // Branches are tried from top to bottom, and the first match wins.
        return when (destination) {
            in DeepLinkRoutes.routeNames -> {
                ExitTransition.None
            }
            RuxScreenDestination -> {
                fadeOut()
            }
            in DeepLinkRoutes.knownTypes -> {
                p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down)
            }
            else -> {
                p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
            }
        }
    }
}
