/*
 * Declares a destination for SettingsScreen that has no arguments and no deep links. The object is
 * its own Direction, and argsFrom returns Unit whatever the bundle holds. When composed, it builds
 * the destination scope's dependencies and takes a SnackbarHostState from them with require. It
 * passes that state, the navigator and null to SettingsScreen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.compose.material3.SnackbarHostState
import com.ramcosta.composedestinations.navigation.require
import app.settings.SettingsScreen
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import app.navigation.navigator

object StaffSettingScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "staff_setting_screen"
    override val route: String = baseRoute

    override fun invoke(args: Unit): Direction = this

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()
        // require throws if no SnackbarHostState is registered. The last argument is always null.
        SettingsScreen(
            navigator,
            dependencies.require<SnackbarHostState>(),
            null,
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * An empty list means no URI pattern maps onto this destination, unlike the settings and
     * export destinations.
     */
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun toString(): String = "StaffSettingScreenDestination"
}
