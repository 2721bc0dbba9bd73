/*
 * Suspending predicate that returns true exactly when the given network state reports a
 * connection.
 */
package app.export

import app.graphql.queries.NetworkStateMonitor.NetworkState

class ExportInfoContinuation: suspend (NetworkState) -> Boolean {
    override suspend operator fun invoke(it: NetworkState): Boolean = it.isConnected
}
