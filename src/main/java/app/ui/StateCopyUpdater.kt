/*
 * Returns a copy of the given AppState with only showing replaced.
 */
package app.ui

import app.store.AppState

internal class StateCopyUpdater(private val showing: Boolean) {
    suspend operator fun invoke(state: AppState) = state.copy(showing = showing)
}
