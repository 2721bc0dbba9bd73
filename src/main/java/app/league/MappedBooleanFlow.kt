/*
 * Flow that collects the source state flow and forwards each value as a has-events boolean. A
 * StateFlow never completes, so collection suspends until cancelled.
 */
package app.league

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class MappedBooleanFlow(
    private val source: StateFlow<UserLeagues?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MappedBooleanEmitter(collector))
    }
}
