package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ui.account.AgeSettingsPage

/**
 * Destination with no arguments and no deep links, reached only by in-app navigation.
 */
object AgeSettingsScreenDestination : ha.a_2(), ha.h_2 {
    const val BASE_ROUTE = "age_settings_screen"
    const val ROUTE = "age_settings_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override fun a(): ha.c_2 = ha.c_2.b_2.a
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()

    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * No arguments, so the object itself is the route.
     */
    override fun invoke(navArgs: Unit): ha.g_2 = this

    @Composable
    override fun ga.b_2<Unit>.b() {
        AgeSettingsPage(g(), null)
    }

    override fun toString(): String = "AgeSettingsScreenDestination"
}
