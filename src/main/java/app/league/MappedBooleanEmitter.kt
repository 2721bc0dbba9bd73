/*
 * Collector adapter that reports whether each league value has at least one event. A null value or
 * a null or empty event list becomes false.
 */
package app.league

import kotlinx.coroutines.flow.FlowCollector

internal class MappedBooleanEmitter(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UserLeagues?> {
    override suspend fun emit(value: UserLeagues?) {
        downstream.emit(
            !value?.events.isNullOrEmpty()
        )
    }
}
