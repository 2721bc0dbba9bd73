package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.navigation.bottomsheet.BottomSheetDestinationBuilder

/**
 * Shown as a bottom sheet rather than a full screen, and has no arguments or deep links.
 */
object StreakBottomSheetDestination : BaseDestination(), ComposeDestination {
    override val baseRoute: String = "streak_bottom_sheet"

    override val route: String = baseRoute

    override val type = BottomSheetDestinationBuilder

    override val arguments: List<NamedNavArgument> 
        get() = emptyList()

    override val deepLinks: List<NavDeepLink> 
        get() = emptyList()

    override fun invoke(navArgs: Unit) = this

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ContentScope<Unit>.Content() {
        // Content is drawn by NavigationHost from global app state, not from navigation arguments.
        NavigationHost.render(this, AppStateHolder.state)
    }

    override fun toString(): String = "StreakBottomSheetDestination"
}
