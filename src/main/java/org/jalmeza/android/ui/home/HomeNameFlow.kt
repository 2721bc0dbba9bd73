/*
 * Exposes the user's name as a stream of strings. Each preferences update yields one name, through
 * HomeNameCollector.
 */
package org.jalmeza.android.ui.home

import datastore.UserPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeNameFlow(private val upstream: Flow<UserPrefs>): Flow<String> {

  override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(HomeNameCollector(collector))
  }
}
