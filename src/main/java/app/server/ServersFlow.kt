/*
 * Maps each store value from upstream to its recent config list, emitting once per value without
 * dropping repeats.
 */
package app.server

import org.jalmeza.android.data.stores.AppStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.jalmeza.android.api.ApiConfig

private class ServersFlow(private val upstream: Flow<AppStore>) : Flow<List<ApiConfig>> {
    override suspend fun collect(collector: FlowCollector<List<ApiConfig>>) {
        upstream.collect {
            collector.emit(it.recentApiConfigs)
        }
    }
}
