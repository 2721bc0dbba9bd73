package app.subscriptions

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.Navigator
import app.navigation.destinations.SubscriptionManagementScreenDestination
import app.ui.extensions.provideScreenTracking
import cancellation.CancellationStep
import loading.LoadingState
import management.CancellationFlowClickHandler
import management.ItemSelectedReference
import management.ManagementScreenContent
import management.SubscriptionManagementViewModel
import pager.PagerController

/**
 * The subscription management screen (SubscriptionManagementScreenDestination): the cancellation
 * flow of the user's plan, one page per step; the top bar's icon goes back a page or leaves.
 * Tracked as the tree's screens are (provideScreenTracking); leaving clears the manager's cache
 * after the close, as the kept-out ScreenCloseReference does (its repository.clear()).
 */
@Composable
fun SubscriptionManagementScreen(navigator: Navigator, viewModel: SubscriptionManagementViewModel = hiltViewModel()) = provideScreenTracking(SubscriptionManagementScreenDestination) {
    val state by viewModel.steps.collectAsState()
    val steps = (state as? LoadingState.Loaded)?.value.orEmpty()
    val pagerState = rememberPagerState { steps.size }
    val scope = rememberCoroutineScope()
    val controller = remember(steps, pagerState) { PagerController(steps, pagerState, scope) }
    val chosen = rememberSaveable { mutableStateOf<CancellationStep.Options.Option?>(null) }
    val context = LocalContext.current
    val leave = { navigator.navigateUp(); viewModel.repository.clearCache() }
    val onCta = remember(controller) { CancellationFlowClickHandler(controller, context, leave, chosen, ItemSelectedReference(viewModel)) }
    ManagementScreenContent(controller, state, onCta, leave, chosen)
}
