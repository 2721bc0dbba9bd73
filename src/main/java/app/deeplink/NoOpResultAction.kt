/*
 * Pop-enter transition that returns EnterTransition.None for every destination, so the screen
 * being returned to shows at once, without animation.
 */
package app.deeplink

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

class NoOpResultAction : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }
}
