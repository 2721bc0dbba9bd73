/*
 * Declares the argument-free destination for the new-user screen, opened by navigation or by any
 * of four login, logout and welcome links, none of which yields arguments. Content gathers
 * NuxScreen's collaborators from three places: the snackbar state comes from the scope's
 * dependency container, and the login manager, user store and session manager come from a Hilt
 * entry point. NuxViewModel comes from hiltViewModel, which scopes it to the current view model
 * store owner.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import androidx.compose.material3.SnackbarHostState
import app.branch.LoginLinkAction
import app.branch.LogoutLinkAction
import app.telemetry.LoginDeepLinkAction
import app.nux.NuxScreen
import app.login.LoginEntryPoint
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.EntryPointAccessors
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.navigation.require
import app.navigation.navigator
import androidx.hilt.navigation.compose.hiltViewModel
import nux.NuxViewModel

object NuxScreenDestination : BaseRoute(), DirectionDestinationSpec {
    const val BASE_ROUTE = "nux_screen"
    const val ROUTE = "nux_screen"

    override val baseRoute = BASE_ROUTE
    override val route = ROUTE
    override val style: DestinationStyle = DestinationStyle.Default
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(LoginDeepLinkAction),
            navDeepLink(LogoutLinkAction()),
            navDeepLink(LoginLinkAction()),
            navDeepLink(WelcomeDeepLink()),
        )

    override fun argsFrom(bundle: Bundle?) = Unit

    override fun invoke(navArgs: Unit): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The SnackbarHostState instance is looked up from the scope's dependencies; require throws if
        // none is registered.
        val dependencies: DestinationDependenciesContainer = buildDependencies()
        // The entry point is looked up on the application context, so its bindings come from the
        // application-level Hilt component, not from anything tied to this screen.
        val login = EntryPointAccessors.fromApplication(LocalContext.current.applicationContext, LoginEntryPoint::class.java)
        NuxScreen(navigator, dependencies.require<SnackbarHostState>(), login.loginManager(), login.userStore(), hiltViewModel<NuxViewModel>(), login.sessionManager())
    }

    override fun toString(): String = "NuxScreenDestination"
}
