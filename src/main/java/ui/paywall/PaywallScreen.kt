/*
 * Picks which paywall UI to show from the experiment flags, the paywall type and the subscription
 * product's state, and uses effects to fire analytics, the viewed callback and the processing
 * callback. NavigateOnSubscriptionStatusChanges leaves the paywall once the user becomes premium.
 * PaywallScreen wraps PaywallScreenContent in named screen tracking. Purchases from every branch
 * go through one PurchaseLauncher, which is remembered per context and manager.
 */
package ui.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import analytics.TrackFreeTrialPaywall
import analytics.TrackPaywall
import analytics.extensions.PaywallType
import app.billing.Product
import app.billing.SubscriptionStatus
import app.navigation.Navigator
import app.navigation.destinations.PaywallScreenDestination
import app.paywall2.PaywallContent
import app.paywall2.PaywallScreen as PaywallScreen2
import app.paywall2.PurchaseSheet
import app.subscription2.SubscriptionManager
import app.ui.extensions.CompositionLocals
import app.deeplink.DeepLinkTab
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

@Composable
internal fun NavigateOnSubscriptionStatusChanges(
    destination: DeepLinkTab,
    isPremium: Boolean,
    navigator: Navigator,
) {
    // Re-runs whenever isPremium or destination changes. When the user is not premium it does
    // nothing.
    LaunchedEffect(isPremium, destination) {
        if (isPremium) {
            // A Premium destination is replaced by the Home route. Any other destination just pops
            // back.
            if (destination == DeepLinkTab.Premium) {
                navigator.navigate(DeepLinkTab.Home.route(), null)
            } else {
                navigator.navigateUp()
            }
        }
    }
}

@Composable
internal fun PaywallPage(
    subscriptionManager: SubscriptionManager,
    contentWidth: Int,
    paywallType: PaywallType,
    onClickClose: () -> Unit,
    onSubscriptionProcessing: (subscription.Product) -> Unit,
    onViewed: (Boolean) -> Unit,
    openWebLink: (String) -> Unit,
) {
    val status by subscriptionManager.status().collectAsState(initial = SubscriptionStatus.Initial)
    val context = LocalContext.current
    val product by subscriptionManager.product().collectAsState(initial = null)
    // Stays null until the product flow emits. After that it follows the product's own state flow,
    // starting from its initialState.
    val state = product?.let { it.state.collectAsState(initial = it.initialState) }?.value
    val subscribedState = state as? Product.Subscribed
    val isSubscribed = state is Product.Subscribed
    val purchase = remember(context, subscriptionManager) { PurchaseLauncher(context, subscriptionManager) }

    val experiments = CompositionLocals.LocalExperiments.current
    val experimentState = experiments.flags.collectAsState()
    // && binds tighter than ||. For example, a Nux paywall whose product has not loaded yet gives
    // true, and an unsubscribed PaywallTab with a loaded product gives false.
    val showUpgradeChoicePaywall =
        rememberUpdatedState(isSubscribed || product == null && paywallType == PaywallType.Nux)

    // The new-UX flag applies to every type except PaywallTab, so PaywallTab always falls through
    // to the two older layouts.
    if (paywallType != PaywallType.PaywallTab && experimentState.value.enableNewUX) {
        PurchaseSheet(product, paywallType == PaywallType.Endstate, onClickClose, openWebLink, purchase)
    } else if (showUpgradeChoicePaywall.value) {
        PaywallContent(
            subscribedState, product, contentWidth, paywallType != PaywallType.PaywallTab, onClickClose, openWebLink, purchase)
    } else {
        PaywallScreen2(product, contentWidth, paywallType != PaywallType.PaywallTab, onClickClose, openWebLink, purchase)
    }

    // The constant key makes this run once per entry into composition. It waits for the first
    // non-null product and judges subscription by initialState, not by the collected state.
    LaunchedEffect("Track paywall viewed") {
        val current = subscriptionManager.product().filterNotNull().first()
        val isSubscribed = current.initialState is Product.Subscribed

        onViewed(isSubscribed)

        if (isSubscribed) {
            AnalyticsProviderHub.forEachProvider(TrackFreeTrialPaywall())
        }
        // Registers the flag values as they stand when the first product arrives.
        if (paywallType != PaywallType.PaywallTab) experiments.registerSource(experimentState.value)
    }
    // Lets the status effect call the newest callback without restarting when the caller passes a
    // new lambda.
    val currentOnSubscriptionProcessing by rememberUpdatedState(onSubscriptionProcessing)
    LaunchedEffect(status) {
        // The local copy allows the smart cast, which the delegated property would block. Only a
        // change into Processing triggers the callback.
        val current = status
        if (current is SubscriptionStatus.Processing) {
            currentOnSubscriptionProcessing(current.product)
        }
    }
    // Sends one TrackPaywall event for each distinct paywallType seen while composed.
    LaunchedEffect(paywallType) {
        AnalyticsProviderHub.forEachProvider(TrackPaywall(paywallType))
    }
}

@Composable
fun PaywallScreen(
    navigator: Navigator,
    viewModel: PaywallViewModel = hiltViewModel()
) {
    CompositionLocals.provideNamedScreenTracking(PaywallScreenDestination, "paywall", null) {
        PaywallScreenContent(viewModel, navigator)
    }
}
