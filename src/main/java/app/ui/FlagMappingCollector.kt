/*
 * Does the same mapping as ConnectedFlagCollector, emitting each User's isLoggedIn downstream for
 * MappedFlagFlow.
 */
package app.ui

import app.startup.User
import kotlinx.coroutines.flow.FlowCollector

internal class FlagMappingCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        downstream.emit(value.isLoggedIn)
    }
}
