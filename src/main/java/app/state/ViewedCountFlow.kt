/*
 * Maps AppStore snapshots to pushOptInViewCount. collect wraps the downstream collector in an
 * inline adapter that forwards each snapshot's count, so repeated counts are emitted again rather
 * than deduplicated.
 */
package app.state

import app.store.AppStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewedCountFlow(
    val source: Flow<AppStore>
) : Flow<Int> {
    @JvmInline
    value class ViewedCountFlowCollector(
        val collector: FlowCollector<Int>,
    ) : FlowCollector<AppStore> {
        override suspend fun emit(value: AppStore) =
            collector.emit(value.pushOptInViewCount)
    }

    override suspend fun collect(
        collector: FlowCollector<Int>
    ) = source.collect(
        collector = ViewedCountFlowCollector(
            collector = collector
        )
    )
}
