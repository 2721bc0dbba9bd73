/*
 * Declares the argument-free navigation destination that shows AgeSettingsPage with the scope's
 * navigator. As a DirectionDestinationSpec object it is its own Direction: invoke returns the
 * object, whose route is the fixed string below, and argsFrom ignores the bundle because nothing
 * is passed. The deep-link list is empty, so no URI pattern opens it.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ui.account.AgeSettingsPage
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import app.navigation.navigator

object AgeSettingsScreenDestination : BaseRoute(), DirectionDestinationSpec {
    const val BASE_ROUTE = "age_settings_screen"
    /**
     * With no placeholders, the full route is the same string as the base route.
     */
    const val ROUTE = "age_settings_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override val style: DestinationStyle = DestinationStyle.Default
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()

    override fun argsFrom(bundle: Bundle?) = Unit

    override fun invoke(navArgs: Unit): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AgeSettingsPage(navigator, null)
    }

    override fun toString(): String = "AgeSettingsScreenDestination"
}
