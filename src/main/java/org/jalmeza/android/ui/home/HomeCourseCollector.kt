/*
 * Passes each preferences value's home course on to the downstream collector.
 */
package org.jalmeza.android.ui.home

import datastore.UserPrefs
import kotlinx.coroutines.flow.FlowCollector

class HomeCourseCollector<T>(private val downstream: FlowCollector<T>): FlowCollector<UserPrefs> {

  override suspend fun emit(value: UserPrefs) {
    val e = value.homeCourse
    downstream.emit(e as T)
  }
}
