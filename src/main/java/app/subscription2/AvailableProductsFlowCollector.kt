/*
 * Reads the manager store's current value once and emits its product to the given collector, then
 * returns.
 */
package app.subscription2

import app.datastore.collectValue
import kotlinx.coroutines.flow.FlowCollector
import subscription.Products

class AvailableProductsFlowCollector(private val manager: SubscriptionManagerImpl) {

    suspend fun collect(collector: FlowCollector<Products?>) {
        val state = manager.store.collectValue()
        collector.emit(state.product)
    }
}
