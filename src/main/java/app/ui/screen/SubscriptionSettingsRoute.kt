package app.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.destinations.PaywallScreenDestination
import app.subscription.SubscriptionScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import loading.LoadingState

/**
 * The subscription settings screen as SubscriptionSettingsDestination opens it: the user's plan
 * (app.subscription.SubscriptionScreen) from the view model's billing state, shown as loading
 * until it is loaded; Go Premium opens the paywall. A null [viewModel] takes the screen's Hilt one.
 */
@Composable
fun SubscriptionSettingsRoute(navigator: DestinationsNavigator, viewModel: SubscriptionSettingsViewModel?) {
    val model = viewModel ?: hiltViewModel<SubscriptionSettingsViewModel>()
    val billingState by model.billingState.collectAsState()
    SubscriptionScreen(
        info = (billingState as? LoadingState.Loaded)?.value,
        modifier = Modifier.fillMaxSize().padding(24.dp),
        onGoPremium = { navigator.navigate(PaywallScreenDestination) },
        onManageSubscription = {},
        onContactSupport = {},
    )
}
