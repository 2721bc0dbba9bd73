/*
 * Declares a destination without arguments for subscription settings, which can also be opened
 * through one deep link. invoke returns the object as its Direction. Content hands the screen
 * route two navigators, with null as its middle parameter.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.navigation.navigator
import app.ui.screen.SubscriptionSettingsRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object SubscriptionSettingsDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute = "subscription_settings_screen"
    override val route = "subscription_settings_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Both the scope's destinationsNavigator and the imported navigator are passed, and the
        // middle argument is always null here.
        SubscriptionSettingsRoute(destinationsNavigator, null, navigator)
    }

    override fun invoke(args: Unit): Direction {
        return this
    }

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * Because this is a getter, the list and its deep link are rebuilt on every read.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(subscriptionSettingsDeepLink)
        )

    override fun toString(): String = "SubscriptionSettingsScreenDestination"
}
