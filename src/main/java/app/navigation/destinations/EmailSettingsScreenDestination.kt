package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import ui.settings.email.EmailSettingsScreen

/**
 * Email settings screen with no arguments and no deep links.
 */
object EmailSettingsScreenDestination : BaseDestination(), ComposeDestination {
    override val baseRoute: String = "email_settings_screen"

    override val route: String = baseRoute

    override val type = DestinationType.Screen

    override val arguments: List<NamedNavArgument> 
        get() = emptyList()

    override val deepLinks: List<NavDeepLink> 
        get() = emptyList()

    override fun invoke(navArgs: Unit) = this

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ContentScope<Unit>.Content() {
        // args() yields Unit here, since argsFrom ignores the bundle.
        EmailSettingsScreen(args())
    }

    override fun toString(): String = "EmailSettingsScreenDestination"
}
