/*
 * Maps a flow of UserStore values to their user, emitting one User for each store with no
 * filtering.
 */
package app.alerts

import app.startup.User
import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueExtractingFlow(private val upstream: Flow<UserStore>) : Flow<User> {

    override suspend fun collect(collector: FlowCollector<User>) = upstream.collect(ValueExtractingCollector(collector))

    class ValueExtractingCollector(private val upstream: FlowCollector<User>): FlowCollector<UserStore> {

        override suspend fun emit(value: UserStore) = upstream.emit(value.user)
    }
}
