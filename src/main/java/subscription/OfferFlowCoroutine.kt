/*
 * Emits the valid offer, suspends until its expiresAt millisecond time, then emits null; it emits
 * nothing when there is no valid offer.
 */
package subscription

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

public suspend inline fun FlowCollector<Product.Offer?>.offerFlow(products: Products) {
    val offer = products.validOffer ?: return
    emit(offer)

    delay(offer.expiresAt - System.currentTimeMillis())
    emit(null)
}
