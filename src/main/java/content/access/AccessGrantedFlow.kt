/*
 * Turns each UserStore the upstream emits into a Boolean from ContentAccessManager.isGranted.
 * collect wraps the downstream collector and hands it to the upstream, so each value is mapped as
 * it arrives, in the collecting coroutine.
 */
package content.access

import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccessGrantedFlow(
    private val upstream: Flow<UserStore>,
    private val manager: ContentAccessManager
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AccessGrantedCollector(collector, manager))
    }

    private class AccessGrantedCollector(
        private val downstream: FlowCollector<Boolean>,
        manager: ContentAccessManager
    ) : FlowCollector<UserStore> {
        override suspend fun emit(value: UserStore) {
            // isGranted is true only for a logged-in user who is not a premium member; a logged-in
            // premium user maps to false.
            downstream.emit(ContentAccessManager.isGranted(value.user))
        }
    }

}
