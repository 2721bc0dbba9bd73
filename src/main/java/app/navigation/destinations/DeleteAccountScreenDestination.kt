package app.navigation.destinations

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.account.screen.DeactivationRoute

/**
 * Screen without arguments; it can also be opened from an external VIEW deep link.
 */
object DeleteAccountScreenDestination : BaseDestination(), ComposeDestination {
    override val baseRoute: String = "delete_account_screen"

    override val route: String = baseRoute

    override val type = DestinationType.Screen

    override val arguments: List<NamedNavArgument> 
        get() = emptyList()

    /**
     * Recomputed on each access, so a new DeactivateAccountDeepLink is built every time.
     */
    override val deepLinks: List<NavDeepLink> 
        get() = listOf(
        navDeepLink {
            uriPattern = DeactivateAccountDeepLink().url
            action = Intent.ACTION_VIEW
        }
    )

    /**
     * No arguments, so the singleton itself serves as the navigable destination.
     */
    override fun invoke(navArgs: Unit) = this

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ContentScope<Unit>.Content() {
        DeactivationRoute(args())
    }

    override fun toString(): String = "DeleteAccountScreenDestination"
}
