/*
 * Argument-free navigation destination that opens SubscriptionManagementScreen with the shared
 * navigator; it declares no deep links, so it is reachable only through in-app navigation.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.subscriptions.SubscriptionManagementScreen
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import app.navigation.navigator

object SubscriptionManagementScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "subscription_management_screen"

    override val route: String = baseRoute

    /**
     * The default style shows this as a normal screen on the back stack, unlike the dialog style
     * of StreakBottomSheetDestination.
     */
    override val style = DestinationStyle.Default

    override val arguments: List<NamedNavArgument> 
        get() = emptyList()

    override val deepLinks: List<NavDeepLink> 
        get() = emptyList()

    override fun invoke(navArgs: Unit) = this

    /**
     * Nothing is passed, so any bundle, including null, yields Unit.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SubscriptionManagementScreen(navigator)
    }

    override fun toString(): String = "SubscriptionManagementScreenDestination"
}
