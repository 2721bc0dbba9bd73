/*
 * For each emitted value, launches one SyncCoroutine in the manager's scope unless the syncing
 * flag is already set.
 */
package app.league

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SyncFlagEmitter(
    private val manager:LeaguesManager
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        manager.apply {
            // getAndSet sets the flag and returns the old value in one step, so only a caller that
            // saw false launches.
            if (!isSyncing.getAndSet(true))
                scope.launch(block = SyncCoroutine(100L, null, manager))
        }
    }
}
