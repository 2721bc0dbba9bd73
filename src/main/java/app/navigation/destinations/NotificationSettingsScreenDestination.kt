package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.endstate.ComposeNavLink
import app.notifications.NotificationSettingsScreen

/**
 * Destination with no arguments that can also be reached through ComposeNavLink.
 */
object NotificationSettingsScreenDestination : ha.a_2(), ha.h_2 {
    const val BASE_ROUTE = "notification_settings_screen"
    const val ROUTE = "notification_settings_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override fun a(): ha.c_2 = ha.c_2.b_2.a
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(ComposeNavLink(2))
        )

    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * The route has no arguments, so the destination itself is returned.
     */
    override fun invoke(navArgs: Unit): ha.g_2 = this

    @Composable
    override fun ga.b_2<Unit>.b() {
        NotificationSettingsScreen(g(), null)
    }

    override fun toString(): String = "NotificationSettingsScreenDestination"
}
