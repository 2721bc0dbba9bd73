package ui.paywall

import analytics.extensions.PaywallType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.deeplink.DeepLinkTab
import app.navigation.Navigator
import onboarding.ActionTrackingLambda

/**
 * The paywall screen's body: the premium tab's paywall page for the user's courses. Once the user
 * is premium it leaves (home, as a premium link has nothing left to show); a purchase that went
 * through opens the post-checkout screen; web links open in the app's web screen.
 */
@Composable
internal fun PaywallScreenContent(viewModel: PaywallViewModel, navigator: Navigator) {
    val isPremium by viewModel.isPremium.collectAsState()
    val numCourses by viewModel.courseProgress.collectAsState()

    LaunchedEffect(viewModel.subscriptionManager, block = RefreshSubscriptionEffect(viewModel.subscriptionManager))
    NavigateOnSubscriptionStatusChanges(DeepLinkTab.Premium, isPremium, navigator)

    PaywallPage(
        subscriptionManager = viewModel.subscriptionManager,
        contentWidth = numCourses,
        paywallType = PaywallType.PaywallTab,
        onClickClose = { navigator.navigateUp() },
        // The free trial's days go to post-checkout with the product (ActionTrackingLambda's kind 0).
        onSubscriptionProcessing = ActionTrackingLambda(navigator, 0)::invoke,
        onViewed = ignorePaywallViewed,
        openWebLink = ActionTrackingLambda(navigator, 1)::invoke,
    )
}
