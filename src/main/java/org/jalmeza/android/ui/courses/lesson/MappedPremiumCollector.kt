/*
 * Forwards only the premium flag of each status to the downstream collector, one emission per
 * upstream value.
 */
package org.jalmeza.android.ui.courses.lesson

import datastore.PremiumStatus
import kotlinx.coroutines.flow.FlowCollector

class MappedPremiumCollector<T>(private val downstream: FlowCollector<T>): FlowCollector<PremiumStatus> {

  override suspend fun emit(value: PremiumStatus) {
    val e = value.isPremium
    downstream.emit(e as T)
  }
}
