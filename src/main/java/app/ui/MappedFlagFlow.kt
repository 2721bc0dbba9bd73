/*
 * Builds a login-state flow from Users with the same output as ConnectedFlagFlow, but collects
 * through FlagMappingCollector.
 */
package app.ui

import app.startup.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlagFlow(private val upstream: Flow<User>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FlagMappingCollector(collector))
    }
}
