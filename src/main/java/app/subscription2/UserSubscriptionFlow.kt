package app.subscription2

import app.startup.User2
import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes the User2 held in each store update as its own flow.
 */
class UserSubscriptionFlow(
    private val upstream: Flow<UserStore>
) : Flow<User2> {
    override suspend fun collect(collector: FlowCollector<User2>) {
        // Each collection starts a fresh upstream collection with its own adapter.
        upstream.collect(UserSubscriptionCollector(collector))
    }
}
