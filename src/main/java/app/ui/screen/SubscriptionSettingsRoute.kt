package app.ui.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.navigation.destinations.PaywallScreenDestination
import app.navigation.destinations.SubscriptionSettingsDestination
import app.navigation.Navigator
import app.subscription.SubscriptionAction
import app.subscription.SubscriptionScreen
import app.ui.extensions.CompositionLocals
import app.ui.layout.maxWidth
import experiment.model.Experiment
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import loading.LoadingState
import settings.SettingsPage

/**
 * The subscription settings screen as SubscriptionSettingsDestination opens it: the user's plan
 * (app.subscription.SubscriptionScreen) from the view model's billing state, shown as loading
 * until it is loaded; Go Premium opens the paywall; a plan entry goes to SubscriptionActionHandler with its action and the
 * native-cancellation flag (ExperimentStore.getExperimentKeys), as MainScreenContent builds it.
 * [appNavigator] is the app's Navigator the handler navigates with. A null [viewModel] takes the
 * screen's Hilt one. Contact support mails support with the user's identity (ContextStartAction);
 * on entry the subscription is refreshed and the view tracked (SubscriptionViewedTracker), as
 * MainScreenContent does.
 */
@Composable
fun SubscriptionSettingsRoute(navigator: DestinationsNavigator, viewModel: SubscriptionSettingsViewModel?, appNavigator: Navigator) {
    val model = viewModel ?: hiltViewModel<SubscriptionSettingsViewModel>()
    val billingState by model.billingState.collectAsState()
    val context = LocalContext.current
    val user = model.user.collectAsState()
    val onSupport = remember(context, user) { ContextStartAction(context, user) }
    val store = checkNotNull(CompositionLocals.LocalExperimentsStore.current) { "no ExperimentStore in the composition" }
    val flag = store.getExperimentKeys().collectAsState()
    // The store's flags are Experiments (ExperimentManagerImpl.createFlag).
    val experimentState = remember(flag) { derivedStateOf { flag.value as Experiment } }
    val onAction = remember(context, appNavigator, store) {
        SubscriptionActionHandler(context, appNavigator, store, experimentState)
    }
    // Tracked as the kept-out SubscriptionSettingsContent's Screen(SubscriptionSettingsDestination) does.
    CompositionLocals.provideScreenTracking(SubscriptionSettingsDestination) {
        // The page's top bar, its title and back, as the first commit's SubscriptionScaffold hands its settings page (SubscriptionSettingsContent.kt:85-90).
        SettingsPage(stringResource(R.string.subscription_plan_premium), onBack = { navigator.popBackStack() }) {
            // A failed load says so and offers its retry (MainScreenContent's refreshUserSubscription), as the
            // settings pages' SettingsPageWithLoadErrors does.
            if (billingState is LoadingState.Failed) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.offline_unable_to_connect), Modifier.weight(1f))
                    TextButton(onClick = model::refreshUserSubscription) { Text(stringResource(R.string.retry)) }
                }
            }
            SubscriptionScreen(
                info = (billingState as? LoadingState.Loaded)?.value,
                // At most 600 wide in the page's middle, as the first commit caps and centres each section (SubscriptionSettingsContent.kt:49,119,127-131).
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 8.dp).padding(bottom = 32.dp).wrapContentWidth().maxWidth(600.dp),
                onGoPremium = { navigator.navigate(PaywallScreenDestination) },
                onManageSubscription = onAction,
                onContactSupport = { onSupport.invoke() },
            )
        }
        LaunchedEffect("Viewed") { SubscriptionViewedTracker(model).track() }
        CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
    }
}
