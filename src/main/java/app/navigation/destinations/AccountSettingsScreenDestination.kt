package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.account.SettingsPage

/**
 * Destination with no arguments; PersonalInformationDeepLink opens it.
 */
object AccountSettingsScreenDestination : ha.a_2(), ha.h_2 {
    const val BASE_ROUTE = "account_settings_screen"
    const val ROUTE = "account_settings_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override fun a(): ha.c_2 = ha.c_2.b_2.a
    override val arguments = emptyList<NamedNavArgument>()
    /**
     * Only this pattern opens the settings page from outside the app.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(PersonalInformationDeepLink())
        )

    override fun argsFrom(bundle: Bundle?) = Unit

    override fun invoke(navArgs: Unit): ha.g_2 = this

    @Composable
    override fun ga.b_2<Unit>.b() {
        SettingsPage(g(), null)
    }

    override fun toString(): String = "AccountSettingsScreenDestination"
}
