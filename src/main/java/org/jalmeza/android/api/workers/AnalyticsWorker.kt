/*
 * Uploads locally queued analytics events in a background worker and schedules that worker as
 * unique work. doWork repeatedly reads events from db.analytics, reads device and analytics IDs
 * from settings, and posts them. It deletes the events once the post succeeds. On failure it
 * converts the exception, drops the events if the error is not transient, and asks WorkManager to
 * retry. enqueue builds a one-time, network-constrained request under a fixed unique name, so
 * repeated calls either replace or keep the pending run.
 */
package org.jalmeza.android.api.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.jalmeza.android.api.ApiClient
import org.jalmeza.android.api.bodies.BodyAnalyticsEvent
import java.util.concurrent.TimeUnit

class AnalyticsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Uploads the queued events batch by batch until the queue is empty.
        while (true) {
            // Checks for cancellation between batches, so stopped or replaced work ends before
            // reading the next batch.
            yield()
            val events = db.analytics.getEvents()
            if (events.isEmpty()) break
            val user = applicationContext.settings.data.first()
            try {
                withContext(Dispatchers.IO) {
                    ApiClient.service.postAnalytics(
                        "https://events.example/analytics/batch/",
                        BodyAnalyticsEvent(user.deviceID, user.analyticsID, events)
                    )
                }
                // Events are removed only after the post returns, so a failed upload leaves them
                // queued.
                db.analytics.deleteEvents(events)
            } catch (exception: Exception) {
                val apiException = exception.toApiException<Unit>("AnalyticsWorker")
                // Non-transient failures discard the batch so it is not resent forever; transient
                // ones keep it for the retry.
                if (!apiException.httpStatusCode.isTransient) {
                    db.analytics.deleteEvents(events)
                }
                return@withContext Result.retry()
            }
        }
        Result.success()
    }

    companion object {
        /**
         * If [replace] is true, any existing work is replaced and the new work starts without
         * the initial delay; otherwise existing work is kept and the new work is delayed.
         */
        fun enqueue(ctx: Context, replace: Boolean) {
            val wm = WorkManager.getInstance(ctx)
            val policy = if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
            val req = OneTimeWorkRequest.Builder(AnalyticsWorker::class.java).apply {
                // With KEEP and a run already pending, this request is ignored; otherwise the
                // upload starts no sooner than 10 seconds later.
                if (!replace) setInitialDelay(10, TimeUnit.SECONDS)
                setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
            }.build()
            wm.enqueueUniqueWork("AnalyticsWorker", policy, req)
        }
    }
}
