/*
 * Collector that forwards only true values downstream and drops false ones.
 */
package app.league

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyFilter(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) downstream.emit(value)
    }
}
