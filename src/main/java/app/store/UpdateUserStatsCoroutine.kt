/*
 * Returns a copy of the store with its stats passed through statsTransform.
 */
package app.store

import app.startup.User

/**
 * Coroutine for updating user stats
 */
class UpdateUserStatsCoroutine(
    private val currentState: UserStore,
    private val statsTransform: (User.Stats) -> User.Stats
) {

    fun invokeSuspend(): UserStore {
        // Missing stats start from User.Stats(0), so the transform never receives null.
        val currentStats = currentState.stats ?: User.Stats(0)
        return currentState.copy(stats = statsTransform(currentStats))
    }
}
