/*
 * Schedules a Segment analytics sync through WorkManager when enabled is true; when it is false,
 * nothing happens.
 */
package org.jalmeza.android.ui.common

import org.jalmeza.android.network.workers.SegmentAnalyticsWorker
import util.getWorkManager

suspend fun SegmentAnalyticsSync(model: MainViewModel, enabled: Boolean) {
    if (enabled) {
        val workManager = getWorkManager(model.appContext)
        SegmentAnalyticsWorker.sync(workManager, true)
    }
}
