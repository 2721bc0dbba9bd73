/*
 * Suspends until the next league boundary for a league with any promotion or demotion slots. It
 * then re-emits the same user leagues value and starts a sync if none is flagged as running.
 */
package app.league

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Example: with now at 1000 and a start of 5000 the wait is 4000. With a start of 900 the end time
 * is used instead, and an end already past gives a non-positive delay, which returns at once. A
 * null status, a null instance or zero promotion and demotion counts return Unit without waiting.
 */
class SyncOnExpirationJob(
    private val manager: LeaguesManager
) {
    // Waits until the league starts (or ends, once it has started), then re-emits the value and triggers a sync.
    suspend operator fun invoke(
        collector: FlowCollector<UserLeagues>,
        status: UserLeagues?
    ): Unit = status?.let { watchedAccountMutable->
        watchedAccountMutable.leagueInstance
            ?.takeIf { it.activeInstance.promotionCount > 0 || it.activeInstance.demotionCount > 0 }
            ?.let { leagueInstance->
                System.currentTimeMillis().let { now->
                    (leagueInstance.leagueStartMillis()
                        .takeIf { it >now } ?: leagueInstance.leagueEndMillis()).let { expiration->
                            delay(expiration - now)
                            (watchedAccountMutable).let { updated->
                                collector.emit(updated)
                                // The emitted value is the same instance received. getAndSet
                                // claims the syncing flag atomically, so only a caller that saw it
                                // false launches the sync.
                                if (!manager.isSyncing.getAndSet(true))
                                    manager.scope.launch(block = SyncCoroutine(100L, null, manager))
                            }
                        }
                }
            }
    }?:Unit
}
