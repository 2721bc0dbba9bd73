/*
 * Supplies the screen transitions used by this navigation graph. On pop, NoOpResultAction shows
 * the revealed screen at once. NavigationLambda picks the exit animation for the screen being
 * left, using the two lists held here. Each override builds a new function object on every call.
 */
package app.deeplink

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import config.SwitchFunction
import app.navigation.destinations.MiveRoScreenDestination
import app.navigation.destinations.LessonScreenDestination
import app.navigation.destinations.SettingsScreenDestination
import app.nav.TabNavTransitions
import transitions.EnterTransitionFactory

object DeepLinkRoutes : TabNavTransitions() {
    // Destinations of the tab roots.
    val routeNames = TabNav.entries.map { it.destination }

    // Destinations that exit downwards when popped.
    val knownTypes = listOf(
        LessonScreenDestination,
        MiveRoScreenDestination,
        SettingsScreenDestination,
    )

    override fun enterTransition(): (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition =
        EnterTransitionFactory(1);

    override fun exitTransition(): (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition =
        SwitchFunction(1);

    override fun popEnterTransition(): (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition =
        NoOpResultAction();

    override fun popExitTransition(): (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition =
        NavigationLambda();
}
