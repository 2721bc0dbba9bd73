/*
 * Forwards the user field of each UserStore emission downstream; ScreenStateFlow installs it for
 * every collection.
 */
package app.ui

import app.startup.User
import app.store.UserStore
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenStateCollector(
    private val downstream: FlowCollector<User>
) : FlowCollector<UserStore> {
    override suspend fun emit(value: UserStore) {
        downstream.emit(value.user)
    }
}
