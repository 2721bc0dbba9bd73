/*
 * Declares the argument-free destination for notification settings, reachable by navigation or by
 * the link ComposeNavLink builds. The object is its own Direction, argsFrom discards the bundle,
 * and Content passes only the scope's navigator to NotificationSettingsScreen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.endstate.ComposeNavLink
import app.notifications.NotificationSettingsScreen
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import app.navigation.navigator

object NotificationSettingsScreenDestination : BaseRoute(), DirectionDestinationSpec {
    const val BASE_ROUTE = "notification_settings_screen"
    const val ROUTE = "notification_settings_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override val style: DestinationStyle = DestinationStyle.Default
    override val arguments = emptyList<NamedNavArgument>()
    /**
     * This is a getter, so the list and its link are rebuilt on each read. The pattern comes
     * entirely from ComposeNavLink, and nothing it matches becomes an argument, because the
     * arguments list is empty.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(ComposeNavLink(2))
        )

    override fun argsFrom(bundle: Bundle?) = Unit

    override fun invoke(navArgs: Unit): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NotificationSettingsScreen(navigator)
    }

    override fun toString(): String = "NotificationSettingsScreenDestination"
}
