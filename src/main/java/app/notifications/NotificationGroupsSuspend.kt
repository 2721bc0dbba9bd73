/*
 * Suspend extension that reports whether the network state is connected.
 */
package app.notifications

import app.graphql.queries.NetworkStateMonitor

internal suspend fun NetworkStateMonitor.NetworkState.NotificationGroupsSuspend(): Boolean = isConnected
