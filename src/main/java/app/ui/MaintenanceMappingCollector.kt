/*
 * Turns each ServerStatus into true for Maintenance and false for any other status, then forwards
 * it downstream.
 */
package app.ui

import app.status.ServerStatus
import kotlinx.coroutines.flow.FlowCollector

internal class MaintenanceMappingCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<ServerStatus> {
    override suspend fun emit(value: ServerStatus) {
        downstream.emit(value == ServerStatus.Maintenance)
    }
}
