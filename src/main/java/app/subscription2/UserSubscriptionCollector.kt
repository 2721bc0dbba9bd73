/*
 * Adapts a User collector to receive user stores, passing on the user each store holds;
 * UserSubscriptionFlow relies on it.
 */
package app.subscription2

import app.startup.User
import app.store.UserStore
import kotlinx.coroutines.flow.FlowCollector

class UserSubscriptionCollector(
    private val upstream: FlowCollector<User>
) : FlowCollector<UserStore> {
    override suspend fun emit(value: UserStore) {
        upstream.emit(value.user)
    }
}
