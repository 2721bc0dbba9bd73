/*
 * Forwards each User's isLoggedIn flag downstream, so ConnectedFlagFlow can turn users into
 * booleans.
 */
package app.ui

import app.startup.User
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedFlagCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        downstream.emit(value.isLoggedIn)
    }
}
