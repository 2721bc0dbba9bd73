/*
 * Wraps a refresh call in the suspend CoroutineScope block shape that LaunchedEffect accepts.
 */
package ui.paywall

import app.subscription2.SubscriptionManager
import kotlinx.coroutines.CoroutineScope

internal fun RefreshSubscriptionEffect(
    subscriptionManager: SubscriptionManager,
): suspend CoroutineScope.() -> Unit {
    return { subscriptionManager.refresh() }
}
