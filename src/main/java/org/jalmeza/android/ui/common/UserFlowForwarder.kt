/*
 * Projects each upstream home state to its possibly null user, starting a new upstream collection
 * for every collector; consecutive equal users are passed on unfiltered.
 */
package org.jalmeza.android.ui.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import org.jalmeza.android.network.User
import state.HomeState

class UserFlowForwarder(private val upstream: Flow<HomeState>) : Flow<User?> {
    override suspend fun collect(collector: FlowCollector<User?>) {
        upstream.map {
            it.user
        }.collect(collector)
    }
}
