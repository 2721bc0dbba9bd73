/*
 * Adapts a boolean collector to receive user stores, passing on only each store's isPremiumMember
 * flag.
 */
package app.subscription2

import app.store.UserStore
import kotlinx.coroutines.flow.FlowCollector

class UserProductBundlesCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<UserStore> {
    override suspend fun emit(value: UserStore) {
        upstream.emit(value.user.isPremiumMember)
    }
}
