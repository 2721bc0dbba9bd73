package app.graphql.queries

import app.graphql.queries.NetworkStateMonitor.NetworkState

// Predicate used while waiting until the network reports a connection.
private fun awaitNetworkConnection(input: NetworkState) = input.isConnected
