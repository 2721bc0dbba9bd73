/*
 * Gives a flow of User values taken from a UserStore flow; every collect subscribes upstream again
 * through ScreenStateCollector and emits once per store value.
 */
package app.ui

import app.startup.User
import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenStateFlow(private val upstream: Flow<UserStore>) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        upstream.collect(ScreenStateCollector(collector))
    }
}
