package app.graphql.queries

// Predicate used while waiting until the network reports a connection.
private fun awaitNetworkConnection(input: NetworkState) = input.isConnected
