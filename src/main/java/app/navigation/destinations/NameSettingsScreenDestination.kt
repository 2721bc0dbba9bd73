/*
 * Declares the argument-free navigation destination that draws NameSettingsRoute with the scope's
 * navigator. The object serves as its own Direction, so navigating to it uses the fixed route.
 * argsFrom returns Unit whatever bundle it receives, and the empty deep-link list means no URI
 * pattern leads here.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ui.settings.NameSettingsRoute
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import app.navigation.navigator

object NameSettingsScreenDestination : BaseRoute(), DirectionDestinationSpec {
    const val BASE_ROUTE = "name_settings_screen"
    const val ROUTE = "name_settings_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override val style: DestinationStyle = DestinationStyle.Default
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()

    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * Returning the object works because a spec with no arguments has exactly one possible route.
     */
    override fun invoke(navArgs: Unit): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NameSettingsRoute(navigator, null)
    }

    override fun toString(): String = "NameSettingsScreenDestination"
}
