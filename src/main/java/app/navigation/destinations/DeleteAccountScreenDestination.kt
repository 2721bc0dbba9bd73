/*
 * Navigation destination for the account-deletion screen, reachable by in-app navigation or
 * through one deep link. It takes no arguments, so its route is the bare base route and the object
 * itself serves as its own direction.
 */
package app.navigation.destinations

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.account.screen.DeactivationRoute
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import app.navigation.navigator

object DeleteAccountScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "delete_account_screen"

    override val route: String = baseRoute

    override val style = DestinationStyle.Default

    override val arguments: List<NamedNavArgument> 
        get() = emptyList()

    /**
     * The getter builds a new list on every access.
     */
    override val deepLinks: List<NavDeepLink> 
        get() = listOf(
        navDeepLink {
            // The shared deep-link builder runs first and action is set after it, so ACTION_VIEW
            // replaces any action that builder sets.
            DeactivateAccountDeepLink().invoke(this)
            action = Intent.ACTION_VIEW
        }
    )

    override fun invoke(navArgs: Unit) = this

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeactivationRoute(navigator)
    }

    override fun toString(): String = "DeleteAccountScreenDestination"
}
