/*
 * Declares a navigation destination for the export screen that takes no arguments and whose route
 * is a fixed string. Because there is nothing to encode, the object serves as its own Direction,
 * and argsFrom returns Unit whatever the bundle holds. Its one deep link comes from
 * DataExportDeepLink, so opening that URI also lands on this screen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.export.ExportRoute
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import app.navigation.navigator

object DataExportScreenDestination :
    BaseRoute(),
    DirectionDestinationSpec {
    override val baseRoute: String = "data_export_screen"
    override val route: String = baseRoute

    override fun invoke(args: Unit): Direction = this

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // This destination passes navController rather than navigator, with null as the second
        // argument.
        ExportRoute(navController, null)
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = listOf(navDeepLink(DataExportDeepLink()))

    override fun toString(): String = "DataExportScreenDestination"
}
