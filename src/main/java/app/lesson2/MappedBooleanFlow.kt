/*
 * Exposes the network state flow as a flow of booleans, emitting each state's isConnected value as
 * the source emits it.
 */
package app.lesson2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.graphql.queries.NetworkStateMonitor as NetworkMonitor

class MappedBooleanFlow(
    source: StateFlow<NetworkMonitor.NetworkState>,
): Flow<Boolean> {
    private val src: Flow<NetworkMonitor.NetworkState> = source

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Two successive states that differ but share isConnected still produce two equal
        // emissions.
        src.collect { isConnected: NetworkMonitor.NetworkState ->
            collector.emit(isConnected.isConnected)
        }
    }
}
