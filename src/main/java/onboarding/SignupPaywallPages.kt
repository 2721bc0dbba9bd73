package onboarding

import analytics.extensions.PaywallType
import androidx.compose.runtime.Composable
import app.navigation.Navigator
import app.startup.User
import app.subscription2.SubscriptionManager
import ui.paywall.PaywallPage
import ui.paywall.ignorePaywallViewed

/**
 * Written from its callers, nux/NuxStageContent.kt's paywall step and its restart lambda
 * ComposeRowLambda (both kept out: the user, the number of courses, the step's action, the
 * subscription manager and the navigator; the tree has no SignupPaywallPagesKt): the onboarding's
 * paywall offer, the app's paywall page in its onboarding kind (PaywallPage with PaywallType.Nux),
 * whose close goes on through [onClick]; a purchase under way opens post-checkout and a link the web
 * screen, as the paywall screen's do (ActionTrackingLambda's kinds 0 and 1).
 */
@Composable
fun signupPaywallPages(user: User, pageCount: Int, onClick: () -> Unit, subscriptionManager: SubscriptionManager, navigator: Navigator) {
    PaywallPage(
        subscriptionManager = subscriptionManager,
        contentWidth = pageCount,
        paywallType = PaywallType.Nux,
        onClickClose = onClick,
        onSubscriptionProcessing = ActionTrackingLambda(navigator, 0)::invoke,
        onViewed = ignorePaywallViewed,
        openWebLink = ActionTrackingLambda(navigator, 1)::invoke,
    )
}
