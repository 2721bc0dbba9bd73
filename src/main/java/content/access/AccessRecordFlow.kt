/*
 * Turns each UserStore into its stored contentAccess record, passed on only while
 * ContentAccessManager.isGranted holds for that store's user. The upstream is collected through a
 * wrapping collector, one emission per upstream value.
 */
package content.access

import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccessRecordFlow(
    private val upstream: Flow<UserStore>,
    private val manager: ContentAccessManager
) : Flow<EndstateHolder?> {

    override suspend fun collect(collector: FlowCollector<EndstateHolder?>) {
        upstream.collect(AccessRecordCollector(collector, manager))
    }

    private class AccessRecordCollector(
        private val downstream: FlowCollector<EndstateHolder?>,
        manager: ContentAccessManager
    ) : FlowCollector<UserStore> {
        override suspend fun emit(value: UserStore) {
            // takeIf gives null when isGranted is false, so a logged-out or premium user emits
            // null even if a record is still stored.
            val record = value.contentAccess.takeIf { ContentAccessManager.isGranted(value.user) }
            downstream.emit(record)
        }
    }
}
