/*
 * Forwards a timestamp to the flow collector only when the network is connected, emitting is
 * enabled and it is not paused.
 */
package app.subscription2

import app.graphql.queries.NetworkStateMonitor.NetworkState
import kotlinx.coroutines.flow.FlowCollector

class TriggerEmitLambda {
    suspend operator fun invoke(
        collector: FlowCollector<Long>,
        timestamp: Long,
        enabled: Boolean,
        paused: Boolean,
        state: NetworkState
    ) {
        // Any one of these conditions drops the timestamp, and nothing is queued for later.
        if (state.isDisconnected || paused || !enabled) return
        collector.emit(timestamp)
    }
}
