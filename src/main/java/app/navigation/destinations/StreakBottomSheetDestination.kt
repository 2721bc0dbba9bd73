/*
 * Argument-free destination shown as a dialog rather than a full screen, with BatteryScreen inside
 * a Surface as its content; it declares no deep links.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.battery.ui.BatteryScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object StreakBottomSheetDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "streak_bottom_sheet"

    override val route: String = baseRoute

    /**
     * Dialog.Default makes the navigation host show this destination as a dialog over the current
     * screen instead of replacing it.
     */
    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    override val arguments: List<NamedNavArgument> 
        get() = emptyList()

    override val deepLinks: List<NavDeepLink> 
        get() = emptyList()

    override fun invoke(navArgs: Unit) = this

    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * Surface supplies the dialog's background and default content colour from the Material 3
     * theme.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The sheet's content (BatteryScreen) reads the stored streak, not navigation arguments.
        Surface { BatteryScreen() }
    }

    override fun toString(): String = "StreakBottomSheetDestination"
}
