/*
 * Turns a store stream into a stream of its current config, emitting once per store value, repeats
 * included.
 */
package app.server

import org.jalmeza.android.data.stores.AppStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.jalmeza.android.api.ApiConfig

private class ServerFlow(private val upstream: Flow<AppStore>) : Flow<ApiConfig> {
    override suspend fun collect(collector: FlowCollector<ApiConfig>) {
        upstream.collect {
            collector.emit(it.currentApiConfig)
        }
    }
}
