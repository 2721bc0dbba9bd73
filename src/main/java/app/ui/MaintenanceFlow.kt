/*
 * Gives a Boolean flow that is true exactly when the upstream server status equals Maintenance,
 * using MaintenanceMappingCollector on each collect.
 */
package app.ui

import app.status.ServerStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MaintenanceFlow(private val upstream: Flow<ServerStatus>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MaintenanceMappingCollector(collector))
    }
}
