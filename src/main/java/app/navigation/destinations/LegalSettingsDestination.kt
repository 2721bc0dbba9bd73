/*
 * Declares a destination without arguments for the legal settings screen. The route equals the
 * base route, and invoke returns the object itself as its Direction. Content passes the scope's
 * destinationsNavigator to the screen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.legal.ui.LegalSettingsScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object LegalSettingsDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute = "legal_settings_screen"
    override val route = "legal_settings_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    /**
     * With no arguments, nothing is read from the bundle, whatever it holds.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        LegalSettingsScreen(destinationsNavigator)
    }

    override fun invoke(args: Unit): Direction {
        return this
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * With no deep links, this screen is reached only by navigating to its route.
     */
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun toString(): String = "LegalSettingsScreenDestination"
}
