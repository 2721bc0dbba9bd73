package app.server

import app.store.AppStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.jalmeza.android.network.ApiConfig

/**
 * Emits the current config on every store emission, even when it has not changed.
 */
private class ServerFlow(private val upstream: Flow<AppStore>) : Flow<ApiConfig> {
    override suspend fun collect(collector: FlowCollector<ApiConfig>) {
        upstream.collect {
            collector.emit(it.currentApiConfig)
        }
    }
}
