/*
 * Registers the argument-free password settings destination and the URI patterns that open it.
 * Whichever link matches, argsFrom returns Unit and Content draws the same PasswordSettingsScreen
 * with the scope's navigator, so the screen cannot tell the links apart through arguments.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.account.ui.PasswordSettingsScreen
import app.onboarding.PasswordResetDeepLink
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import app.navigation.navigator

/**
 * Destination with no arguments, opened both by the set-password link and by the change-password link.
 */
object PasswordSettingsScreenDestination : BaseRoute(), DirectionDestinationSpec {
    const val BASE_ROUTE = "password_settings_screen"
    const val ROUTE = "password_settings_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override val style: DestinationStyle = DestinationStyle.Default
    override val arguments = emptyList<NamedNavArgument>()
    /**
     * This is a getter, so the list is rebuilt on each read. SetPasswordDeepLink supplies a fixed
     * pattern, and the second entry's pattern is set by PasswordResetDeepLink.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(SetPasswordDeepLink()),
            navDeepLink(PasswordResetDeepLink(2))
        )

    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * The object is itself the Direction, so its fixed route is what the navigator receives.
     */
    override fun invoke(navArgs: Unit): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PasswordSettingsScreen(navigator, null)
    }

    override fun toString(): String = "PasswordSettingsScreenDestination"
}
