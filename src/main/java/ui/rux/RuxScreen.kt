/*
 * Wires Rux screens into navigation. The paywall variant builds its callbacks from the navigator
 * and hands them to PaywallPage. The screen entry point wraps RuxPage in screen tracking.
 */
package ui.rux

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.Navigator
import app.navigation.destinations.RuxScreenDestination
import app.ui.extensions.CompositionLocals
import app.subscription2.SubscriptionManager
import androidx.navigation.NavController

@Composable
fun PaywallRuxPage(showNux: Boolean, index: Int, subscriptionManager: SubscriptionManager, navigator: Navigator) {
    // Keying remember on navigator rebuilds these callbacks only when the navigator changes, so
    // PaywallPage gets stable lambdas across recompositions.
    val onNavigatorAction = remember(navigator) { RuxNavigatorCallback(navigator, 0) }
    val onResult = remember(navigator) { RuxResultHandler(navigator) }
    val onEvent = remember { RuxEventHandler() }
    val onLink = remember(navigator) { RuxLinkHandler(navigator) }
    PaywallPage(
        subscriptionManager,
        index,
        PaywallSource.Rux,
        onNavigatorAction,
        onResult,
        onEvent,
        onLink,
    )
    // Keyed on showNux, so the effect runs again each time the flag changes; when it is true, this
    // page is popped off the back stack.
    LaunchedEffect(showNux) {
        if (showNux) {
            navigator.popBackStack()
        }
    }
}

@Composable
fun RuxScreen(
    navigator: Navigator,
    navController: NavController,
    viewModel: RuxViewModel = hiltViewModel(),
) {
    CompositionLocals.provideScreenTracking(
        RuxScreenDestination,
        "rux",
        null,
    ) {
        RuxPage(
            viewModel = viewModel,
            navController = navController,
            navigator = navigator,
        )
    }
}
