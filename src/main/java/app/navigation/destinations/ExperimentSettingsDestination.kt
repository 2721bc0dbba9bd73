/*
 * Declares a navigation destination without arguments for the experiment settings screen. Its
 * route equals its base route because no arguments are appended. invoke returns the object itself
 * as the Direction. Content renders the settings route with the scope's destinationsNavigator.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.experiments.ExperimentSettingsRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object ExperimentSettingsDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute = "experiment_settings_screen"
    override val route = "experiment_settings_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    /**
     * There are no arguments, so nothing is read from the bundle, even when it is null.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ExperimentSettingsRoute(destinationsNavigator)
    }

    override fun invoke(args: Unit): Direction {
        return this
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * This debug name is what logs show for the destination, and it differs from the object's own
     * name.
     */
    override fun toString(): String = "ExperimentSettingsScreenDestination"
}
