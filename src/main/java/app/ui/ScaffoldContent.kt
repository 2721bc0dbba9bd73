@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import app.actions.ScreenActions
import app.deeplink.DeepLinkTab
import app.deeplink.navBar
import app.navigation.Navigator
import app.route.ResolvedRoute
import app.route.RouteInfo
import app.session.Session
import com.ramcosta.composedestinations.rememberNavHostEngine
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavHostEngine

/**
 * The bottom sheet host's content: a Scaffold whose snackbar host shows snackbarHostState, whose
 * bottom bar holds the tabs while the route on screen shows it (RouteVisibilityLambda, as the nav host
 * pads for it) and whose body is the main nav host, started on the view model's destination and told
 * the route on screen.
 */
internal class ScaffoldContent(
    val viewModel: MainViewModel,
    val navigator: Navigator,
    val sessionState: State<Session?>,
    val currentRoute: State<ResolvedRoute?>,
    val snackbarHostState: SnackbarHostState,
    val actions: ScreenActions,
    val navController: NavHostController,
    val destinationState: State<RouteInfo>,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return Unit
        }
        val empty = Composer.Empty
        var remembered = composer.rememberedValue()
        // The route on screen, or the view model's start destination until the back stack has one.
        if (remembered === empty) {
            remembered = derivedStateOf { (currentRoute.value ?: destinationState.value).destination }
            composer.updateRememberedValue(remembered)
        }
        val screenState = remembered as State<*>
        val startChanged = composer.changed(destinationState.value.start)
        var rememberedStart = composer.rememberedValue()
        if (startChanged || rememberedStart === empty) {
            rememberedStart = mutableStateOf(destinationState.value.start)
            composer.updateRememberedValue(rememberedStart)
        }
        val startState = rememberedStart as MutableState<*>
        val engine = (@Composable { rememberNavHostEngine() } as (Composer, Int) -> NavHostEngine)(composer, 0)
        val body = MainNavHostContent(engine, navController, screenState, startState, snackbarHostState)
        (@Composable {
            Scaffold(
                snackbarHost = { SnackbarHost(snackbarHostState) },
                bottomBar = {
                    val destination = screenState.value as DestinationSpec
                    if (RouteVisibilityLambda(destination, 0).invoke(null) as Boolean) {
                        // The tab whose screen is on show is the selected one.
                        navBar(navigator, true, { tab -> tab.route().route == destination.baseRoute }, DeepLinkTab.entries.toSet(), {})
                    }
                },
                content = body as @Composable (PaddingValues) -> Unit,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
