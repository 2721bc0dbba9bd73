/*
 * Declares the home destination, which has no arguments and can be reached by its route or by two
 * deep links. Both deep-link builders are created with the argument 1, and the URIs they match are
 * set by those classes. invoke returns the object as its own Direction, and Content shows the home
 * screen with the navigator.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.callbacks.CallbackDeepLink
import app.deeplink.DeepLinkConfigurer
import app.home.HomeScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import app.navigation.navigator

object HomeScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute = "home_screen"
    override val route = "home_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * Because this is a getter, every read builds a new list and new builder objects.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(DeepLinkConfigurer(1)),
            navDeepLink(CallbackDeepLink(1))
        )

    /**
     * The destination has no arguments, so there is nothing to read.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    override fun invoke(args: Unit): Direction {
        return this
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The view model parameter is left to its default, the Hilt-provided HomeViewModel.
        HomeScreen(
            navigator
        )
    }

    override fun toString(): String = "HomeScreenDestination"
}
