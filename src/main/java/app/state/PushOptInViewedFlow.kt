/*
 * Maps a stream of AppStore snapshots to their pushOptIn field. collect wraps the downstream
 * collector in an inline adapter, so each collect call collects source once and emits one
 * PushOptIn per AppStore, with no deduplication.
 */
package app.state

import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.data.stores.AppStore.PushOptIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PushOptInViewedFlow(
    val source: Flow<AppStore>
) : Flow<PushOptIn> {
    @JvmInline
    value class PushOptInViewedFlowCollector(
        val collector: FlowCollector<PushOptIn>,
    ) : FlowCollector<AppStore> {
        override suspend fun emit(value: AppStore) =
            collector.emit(value.pushOptIn)
    }

    override suspend fun collect(
        collector: FlowCollector<PushOptIn>
    ) = source.collect(
        collector = PushOptInViewedFlowCollector(
            collector = collector
        )
    )
}
