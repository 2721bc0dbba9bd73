/*
 * Runs the given fetch once at start and again on each refresh(), but only while both connectivity
 * sources report a connection. Consumers of data first get Idle, then the fetch results, with
 * consecutive duplicates dropped.
 */
package app.regulator

import app.graphql.queries.NetworkStateMonitor
import loading.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onStart

class QueryRegulator<T : Any, E : Any>(
    connectivityObserver: NetworkStateMonitor,
    fetch: () -> Flow<LoadingState<T, E>>,
    isConnected: Flow<Boolean>,
) {

    /**
     * Starting with the current time lets the first fetch run as soon as the device is connected.
     */
    val triggerFlow = MutableStateFlow(System.currentTimeMillis())

    // Passes the latest trigger time on only while the device is online and connected.
    val filteredRequest = combineTransform(
        triggerFlow,
        isConnected.distinctUntilChanged(),
        connectivityObserver.state
    ) { request, isConnected, connectivity ->
        if (!connectivity.isDisconnected && isConnected) emit(request)
    }.distinctUntilChanged()

    /**
     * Because filteredRequest drops repeats, reconnecting with an unchanged trigger does not fetch
     * again; only a new refresh() does. With flatMapConcat, a new trigger waits until the current
     * fetch flow completes.
     */
    val data = filteredRequest
        .flatMapConcat {
            fetch.invoke()
        }
        .distinctUntilChanged()
        .onStart { emit(LoadingState.Idle) }

    /**
     * Two calls within the same millisecond set an equal value, which the StateFlow ignores, so
     * only one fetch follows.
     */
    fun refresh() {
        triggerFlow.value = System.currentTimeMillis()
    }
}
