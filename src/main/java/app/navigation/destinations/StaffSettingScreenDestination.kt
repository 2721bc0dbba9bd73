package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.braze.ContentScope
import app.navigation.DestinationType
import app.navigation.NavDestinationBase
import app.navigation.NavRoute
import app.navigation.NavScreenDestination
import app.navigation.NavigationHost
import app.settings.SettingsScreen

/**
 * Destination with no arguments and no deep links, so it can only be reached by navigating to its
 * route.
 */
object StaffSettingScreenDestination : NavDestinationBase(), NavScreenDestination {
    override val baseRoute: String = "staff_setting_screen"
    override val route: String = baseRoute

    override fun invoke(args: Unit): NavRoute = this

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val destinationType: DestinationType
        get() = DestinationType.Screen

    @Composable
    override fun ContentScope<Unit>.Content() {
        // Dependencies are built on each composition of this content.
        val dependencies = buildDependencies()
        // The cast throws if require returns anything other than a NavigationHost. The last
        // argument is always null.
        SettingsScreen(
            navigator,
            dependencies.require(NavigationHost::class) as NavigationHost,
            null,
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun toString(): String = "StaffSettingScreenDestination"
}
