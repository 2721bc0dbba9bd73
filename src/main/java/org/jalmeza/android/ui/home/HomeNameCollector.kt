/*
 * Passes the user's name from each preferences value to the downstream collector.
 */
package org.jalmeza.android.ui.home

import datastore.UserPrefs
import kotlinx.coroutines.flow.FlowCollector

class HomeNameCollector<T>(private val downstream: FlowCollector<T>): FlowCollector<UserPrefs> {

  override suspend fun emit(value: UserPrefs) {
    val e = value.user.name
    downstream.emit(e as T)
  }
}
