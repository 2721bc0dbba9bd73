/*
 * Serves three callbacks picked by kind: kind 0 only casts its argument to RiveEvent, kind 1 fills
 * in navigate options, and any other kind gives a nav argument the string type.
 */
package app.rive.compose

import androidx.navigation.NavArgumentBuilder
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph as RootRoute
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import app.navigation.PopUpToBuilder as NavigateOptionsBuilder
import app.navigation.lambdas.PopUpToLambda
import app.rive.runtime.kotlin.core.RiveEvent

// kind selects which of the combined callbacks runs
class NavigateLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                o as RiveEvent
                return Unit
            }
            1 -> {
                val options = o as NavigateOptionsBuilder
                // Pops back to the RootRoute graph, with the pop-up options set by
                // PopUpToLambda(0).
                options.popUpTo(RootRoute, PopUpToLambda(0))
                val navOptions = options.jetpackBuilder
                // With launchSingleTop, a destination already on top is not stacked twice; with
                // restoreState, state saved when it was popped comes back.
                navOptions.launchSingleTop = true
                navOptions.restoreState = true
                return Unit
            }
            else -> {
                val builder = o as NavArgumentBuilder
                builder.type = DestinationsStringNavType
                return Unit
            }
        }
    }
}
