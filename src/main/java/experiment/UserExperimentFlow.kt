/*
 * Turns the user store's data flow into a flow of its user, emitting once for each store value,
 * duplicates included.
 */
package experiment

import app.startup.User
import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserExperimentFlow(private val source: Flow<UserStore>): Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        source.collect { value ->
            collector.emit(value.user)
        }
    }
}
