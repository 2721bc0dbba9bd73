/*
 * Cold flow that maps each UserStore emitted by the source to its user's username. Every collect
 * call starts a fresh collection of the source.
 */
package app.export

import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val source: Flow<UserStore>,
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val mappingCollector = MappingCollector(collector)
        source.collect(mappingCollector)
    }

    class MappingCollector(
        private val downstream: FlowCollector<String>,
    ): FlowCollector<UserStore> {
        /**
         * Each emit suspends until downstream has handled the username, and repeated usernames are
         * passed on unfiltered.
         */
        override suspend fun emit(value: UserStore) {
            downstream.emit(value.user.username)
        }
    }
}
