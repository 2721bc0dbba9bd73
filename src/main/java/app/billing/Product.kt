package app.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import subscription.Products
import subscription.offerFlow

/**
 * What the paywall sells to the current user (SubscriptionManager.product()): the store's
 * [products], and whether the user already subscribes ([state], starting from [initialState];
 * [Subscribed] once the user is premium, null before).
 */
class Product(
    val products: Products,
    val state: Flow<Subscribed?>,
    val initialState: Subscribed?,
) {
    /** The plan the purchase sheet preselects: the valid offer, if there is one, until it expires (offerFlow). */
    fun planUpdates(): Flow<subscription.Product?> = flow { offerFlow(products) }

    fun cachedPlan(): subscription.Product? = products.validOffer

    /** The plan selected when none is preselected. */
    val defaultPlan: subscription.Product get() = products.annual

    /** The user subscribes: the paywall has nothing left to sell. */
    data object Subscribed
}
