/*
 * Saves one analytics event, then schedules the upload worker in its non-debounced mode, with a
 * ten-second delay and any already queued upload kept.
 */
package org.jalmeza.android.network.workers

import androidx.work.WorkManager
import app.course.AnalyticsEventStore
import app.content.AnalyticsEvent

class EnqueueAnalyticsJob constructor(
    private val analyticsDao: AnalyticsEventStore,
    private val event: AnalyticsEvent,
    private val workManager: WorkManager,
) {
    suspend operator fun invoke() {
        analyticsDao.recordAnalyticsEvent(event)
        SegmentAnalyticsWorker.enqueue(workManager, false)
    }
}
