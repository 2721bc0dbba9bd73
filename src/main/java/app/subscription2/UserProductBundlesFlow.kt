/*
 * Maps a flow of user stores to premium-member flags by wrapping the downstream collector in
 * UserProductBundlesCollector each time it is collected.
 */
package app.subscription2

import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserProductBundlesFlow(
    private val upstream: Flow<UserStore>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(UserProductBundlesCollector(collector))
    }
}
