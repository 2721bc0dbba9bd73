package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.braze.ContentScope
import app.navigation.DestinationType
import app.navigation.NavDestinationBase
import app.navigation.NavRoute
import app.navigation.NavScreenDestination
import app.settings.ExportRoute

/**
 * Destination with no arguments. Its route equals baseRoute, and the object itself is the NavRoute
 * that invoke returns.
 */
object DataExportScreenDestination :
    NavDestinationBase(),
    NavScreenDestination {
    override val baseRoute: String = "data_export_screen"
    override val route: String = baseRoute

    override fun invoke(args: Unit): NavRoute = this

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val destinationType: DestinationType
        get() = DestinationType.Screen

    @Composable
    override fun ContentScope<Unit>.Content() {
        // Receives navController rather than navigator, unlike the other screens here. The second
        // argument is always null.
        ExportRoute(navController, null)
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = listOf(navDeepLink(DataExportDeepLink()))

    override fun toString(): String = "DataExportScreenDestination"
}
