package app.rive.compose

import androidx.navigation.NavArgumentBuilder
import app.destinations.RootRoute
import app.navigation.NavArgParserHolder
import app.navigation.builder.NavigateOptionsBuilder
import app.navigation.lambdas.PopUpToLambda

// kind selects which of the combined callbacks runs
class NavigateLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            // Only casts the event; the callback has no other effect.
            0 -> {
                o as RiveEvent
                return Unit
            }
            // Pops back to RootRoute and, with single-top and restored state, reuses an existing
            // destination instead of stacking a copy.
            1 -> {
                val options = o as NavigateOptionsBuilder
                options.popUpTo(RootRoute, PopUpToLambda(0))
                val navOptions = options.navOptions
                navOptions.launchSingleTop = true
                navOptions.restoreState = true
                return Unit
            }
            else -> {
                val builder = o as NavArgumentBuilder
                builder.type = NavArgParserHolder
                return Unit
            }
        }
    }
}
