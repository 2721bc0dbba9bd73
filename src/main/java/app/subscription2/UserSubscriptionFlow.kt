package app.subscription2

import app.startup.User
import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes the User held in each store update as its own flow.
 */
class UserSubscriptionFlow(
    private val upstream: Flow<UserStore>
) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        // Each collection starts a fresh upstream collection with its own adapter.
        upstream.collect(UserSubscriptionCollector(collector))
    }
}
