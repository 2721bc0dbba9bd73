/*
 * Declares the argument-free navigation destination for account settings, which a link to the
 * personal-information page also opens. The object is both the spec the nav graph registers and
 * the Direction callers navigate to, so invoke hands back the object itself and argsFrom reads
 * nothing. Content draws SettingsPage with the scope's navigator.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.account.SettingsPage
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import app.navigation.navigator

object AccountSettingsScreenDestination : BaseRoute(), DirectionDestinationSpec {
    const val BASE_ROUTE = "account_settings_screen"
    const val ROUTE = "account_settings_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override val style: DestinationStyle = DestinationStyle.Default
    override val arguments = emptyList<NamedNavArgument>()
    /**
     * This is a getter, so every read builds a new list holding the one link that
     * PersonalInformationDeepLink configures.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(PersonalInformationDeepLink())
        )

    override fun argsFrom(bundle: Bundle?) = Unit

    override fun invoke(navArgs: Unit): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SettingsPage(navigator, null)
    }

    override fun toString(): String = "AccountSettingsScreenDestination"
}
