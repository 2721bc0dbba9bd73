/*
 * Declares a destination without arguments that is shown in the default dialog style, with the
 * sheet content host as its content. Unlike the getter-based styles of the other destinations, the
 * style is stored once. Content wraps the host in Wrap(IamSheetWrapper), so the wrapper composes
 * around the host, and the host receives the navigator.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.iam.IamSheetWrapper
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.wrapper.Wrap
import app.iam.ui.IamNavigatorHost as IamSheetContent
import app.navigation.navigator

object IamBottomSheetDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute = "iam_bottom_sheet"
    override val route = "iam_bottom_sheet"

    /**
     * The dialog style makes the navigation library show this destination as a dialog instead of a
     * full screen.
     */
    override val style = DestinationStyle.Dialog.Default

    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * With no arguments, the object itself serves as the Direction.
     */
    override fun invoke(args: Unit): Direction {
        return this
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The sheet host wraps the content, so dismissal and layout go through Wrap(IamSheetWrapper)
        // rather than through this destination.
        Wrap(IamSheetWrapper) {
            IamSheetContent(navigator)
        }
    }

    override fun toString(): String = "IamBottomSheetDestination"
}
