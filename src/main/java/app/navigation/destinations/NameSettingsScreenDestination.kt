package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.navigation.ui.NameSettingsRoute

/**
 * Destination with no arguments; the route is the same as the base route.
 */
object NameSettingsScreenDestination : ha.a_2(), ha.h_2 {
    const val BASE_ROUTE = "name_settings_screen"
    const val ROUTE = "name_settings_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override fun a(): ha.c_2 = ha.c_2.b_2.a
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks = emptyList<NavDeepLink>()

    /**
     * Takes no arguments, so the bundle is ignored.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * With no arguments, the object is its own route.
     */
    override fun invoke(navArgs: Unit): ha.g_2 = this

    @Composable
    override fun ga.b_2<Unit>.b() {
        NameSettingsRoute(g(), null)
    }

    override fun toString(): String = "NameSettingsScreenDestination"
}
