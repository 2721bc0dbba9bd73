/*
 * Asks the provider for the endstate status of the given targets inside a timing block.
 */
package endstate2

import endstate2.EndstateProvider.EndstateTargets
import kotlin.time.measureTimedValue

class StateCoroutine(
    private val provider: EndstateProvider,
) {

    suspend fun run(
        targets: EndstateTargets?,
    ): EndstateStatus? {
        return measureTimedValue {
            // Null targets skip the query and yield null; only the value is returned, not the
            // duration.
            targets?.let { provider.queryEndstate(targets) }
        }.value
    }

}
