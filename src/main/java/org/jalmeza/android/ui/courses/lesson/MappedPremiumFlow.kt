/*
 * Turns a stream of premium statuses into a stream of booleans. Each collection collects the
 * upstream once, through MappedPremiumCollector.
 */
package org.jalmeza.android.ui.courses.lesson

import datastore.PremiumStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPremiumFlow(private val upstream: Flow<PremiumStatus>): Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(MappedPremiumCollector(collector))
  }
}
