/*
 * Gives a Boolean flow of login state from a User flow; each collection collects upstream again
 * through ConnectedFlagCollector.
 */
package app.ui

import app.startup.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedFlagFlow(private val upstream: Flow<User>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ConnectedFlagCollector(collector))
    }
}
