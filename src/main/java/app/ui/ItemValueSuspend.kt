/*
 * Suspending mapper that reports whether a network state is disconnected.
 */
package app.ui

import app.graphql.queries.NetworkStateMonitor

internal class ItemValueSuspend {
    suspend operator fun invoke(item: NetworkStateMonitor.NetworkState) = item.isDisconnected
}
