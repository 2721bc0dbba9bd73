/*
 * Exposes the home course from the user preferences stream. Each collection subscribes to the
 * upstream through HomeCourseCollector, emitting once per preferences update.
 */
package org.jalmeza.android.ui.home

import datastore.UserPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import proto.UserProto

class HomeCourseFlow(private val upstream: Flow<UserPrefs>): Flow<UserProto.HomeCourse> {

  override suspend fun collect(collector: FlowCollector<UserProto.HomeCourse>) {
    upstream.collect(HomeCourseCollector(collector))
  }
}
