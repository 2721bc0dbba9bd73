/*
 * Records activity lifecycle calls for the activity history only while Shake is started and not
 * archived, writing each to the database on one background thread, and reads the stored events
 * back when a report needs them.
 */
package com.syvinor.shake.internal

import android.app.Activity
import com.syvinor.shake.internal.domain.models.ActivityEvent
import java.util.concurrent.Executors

/** Stores activity lifecycle calls (onCreate, onResume, ...) for the activity history. */
internal class ActivityEventsManager(
    private val database: DbApi,
    private val featureFlagProvider: FeatureFlagProvider,
) {
    private val executor = Executors.newSingleThreadExecutor()

    fun onActivityEvent(activity: Activity, method: String) {
        if (!featureFlagProvider.isEnabled()) return
        val event = ActivityEvent().apply {
            this.activity = activity.javaClass.simpleName
            this.method = method
            timestamp = DateUtils.now()
        }
        executor.execute { database.insertActivityEvent(event) }
    }

    /**
     * Reads on the caller's thread, not through the executor, so an insert still queued may be
     * missing from the result.
     */
    fun getActivityEvents(): List<ActivityEvent> = database.getViewControllerHistoryEvents()
}
