/*
 * Watches the manager's league state and starts a sync whenever the has-events flag turns true,
 * including an initial true, unless a sync is already flagged as running.
 */
package app.league

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class LeaguesSyncOnEvents(
    private val manager: LeaguesManager
) {
    suspend fun syncOnEvents(appScope: CoroutineScope) {
        MappedBooleanFlow(manager.leagueState)
            .distinctUntilChanged()
            .collect(NonEmptyFilter(SyncFlagEmitter(manager)))
    }
}
