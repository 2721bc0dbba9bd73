/*
 * Maps a flow of stored state to users by hand. Each collect call starts a fresh upstream
 * collection through a forwarding collector.
 */
package app.state

import app.startup.User
import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the user of each stored state.
internal class SessionUserFlowMapper(private val upstream: Flow<UserStore>) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        upstream.collect(SessionUserMapCollector(collector))
    }

    private class SessionUserMapCollector(private val downstream: FlowCollector<User>) : FlowCollector<UserStore> {
        override suspend fun emit(value: UserStore) {
            // Emits every value's user as is, including repeats.
            downstream.emit(value.user)
        }
    }
}
