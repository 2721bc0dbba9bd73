/*
 * Declares a destination without arguments that two deep links reach, the leagues link and the you
 * link, and both land on the same content screen. invoke returns the object as its Direction, and
 * Content renders the screen with the navigator.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.screens.ContentScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import app.navigation.navigator

object YouScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute = "you_screen"
    override val route = "you_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    /**
     * There are no arguments, so the bundle is ignored.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    override fun invoke(args: Unit): Direction {
        return this
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * An incoming link that matches either pattern opens this destination, and a new list is built
     * on every read.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(LeaguesDeepLink()),
            navDeepLink(YouDeepLink()),
        )

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ContentScreen(navigator)
    }

    override fun toString(): String = "YouScreenDestination"
}
