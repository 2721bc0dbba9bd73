/*
 * Declares a destination with no arguments that shows AlertSettingsRoute, passing the navigator
 * and null. The object is its own Direction, argsFrom always returns Unit, and the route is just
 * the base route. Its one deep link is the sound-effects URI from SoundEffectsDeepLink, so that
 * URI opens this screen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.settings.AlertSettingsRoute
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import app.navigation.navigator

object SettingsScreenDestination :
    BaseRoute(),
    DirectionDestinationSpec {
    override val baseRoute: String = "settings_screen"
    override val route: String = baseRoute

    override fun invoke(args: Unit): Direction = this

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AlertSettingsRoute(navigator, null)
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = listOf(navDeepLink(SoundEffectsDeepLink()))

    override fun toString(): String = "SettingsScreenDestination"
}
