/*
 * Builds a purchase callback that looks up the Activity from the context on every call and starts
 * the purchase. When no Activity is found, it does nothing.
 */
package ui.paywall

import android.content.Context
import subscription.Product
import app.subscription2.SubscriptionManager
import app.ui.extensions.findActivity

internal fun PurchaseLauncher(
    context: Context,
    subscriptionManager: SubscriptionManager,
): (Product) -> Unit {
    return { product ->
        val activity = context.findActivity()
        if (activity != null) {
            subscriptionManager.startPurchase(activity, product)
        }
    }
}
