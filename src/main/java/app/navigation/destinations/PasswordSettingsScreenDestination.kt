package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.account.ui.PasswordSettingsScreen
import app.onboarding.PasswordResetDeepLink

/**
 * Destination with no arguments, opened both by the set-password link and by the reset link.
 */
object PasswordSettingsScreenDestination : ha.a_2(), ha.h_2 {
    const val BASE_ROUTE = "password_settings_screen"
    const val ROUTE = "password_settings_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override fun a(): ha.c_2 = ha.c_2.b_2.a
    override val arguments = emptyList<NamedNavArgument>()
    /**
     * Both links lead to the same screen; the screen cannot tell from arguments which one was
     * used.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(SetPasswordDeepLink()),
            navDeepLink(PasswordResetDeepLink(2))
        )

    override fun argsFrom(bundle: Bundle?) = Unit

    override fun invoke(navArgs: Unit): ha.g_2 = this

    @Composable
    override fun ga.b_2<Unit>.b() {
        PasswordSettingsScreen(g(), null)
    }

    override fun toString(): String = "PasswordSettingsScreenDestination"
}
