/*
 * Uploads stored analytics events in batches and schedules that upload as a single named piece of
 * background work. The companion's enqueue builds a one-time request that needs a network
 * connection and submits it under the name "AnalyticsWorker". doWork repeatedly reads a batch from
 * the database and posts it with the device and anonymous ids from the DataStore. Each batch is
 * deleted once its post succeeds. The first failure ends the run with a retry, and a client-error
 * status also drops the failed batch.
 */
package org.jalmeza.android.network.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import network.api.AnalyticsApi
import androidx.datastore.core.DataStore
import app.content.AnalyticsEvent
import app.course.AnalyticsEventStore
import errors.ErrorFilters
import app.graphql.queries.HttpStatus
import org.jalmeza.android.data.stores.AnalyticsStore
import util.collectFlowValue
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.network.bodies.BodyAnalyticsEvent
import org.jalmeza.android.network.exceptions.ApiException
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

@HiltWorker
class SegmentAnalyticsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    db: BrDatabase,
    val analyticsApi: AnalyticsApi,
    val analyticsStore: DataStore<AnalyticsStore>
) : CoroutineWorker(context, params) {
    val analyticsDao = db.analyticsEventDao()

    companion object {
        // With debounce true the policy is REPLACE with no delay, so the new request supersedes a
        // pending one. With false it is KEEP plus a ten-second delay, so a request already queued
        // under the name stays and the new one is ignored.
        fun enqueue(workManager: WorkManager, debounce: Boolean) {
            val policy = when (debounce) {
                true -> ExistingWorkPolicy.REPLACE
                false -> ExistingWorkPolicy.KEEP
            }
            val builder = OneTimeWorkRequestBuilder<SegmentAnalyticsWorker>()
                .apply { if (!debounce) setInitialDelay(10, TimeUnit.SECONDS) }
                .setConstraints(Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build())
                .build()
            // Every call uses the same unique name, so the chosen policy decides whether the
            // existing or the new request survives.
            workManager
                .enqueueUniqueWork("AnalyticsWorker", policy, listOf(builder))
        }

        /** Stores the event, then schedules the upload that sends it (EnqueueAnalyticsJob). */
        suspend fun getOneTimeWorkRequest(workManager: WorkManager, dao: AnalyticsEventStore, event: AnalyticsEvent) =
            EnqueueAnalyticsJob(dao, event, workManager)()
    }

    override suspend fun doWork() = withContext(Dispatchers.IO) {
        yield()
        // The loop runs while this read returns events, and a successful batch is deleted before
        // the next read.
        var events = analyticsDao.uploadAnalytics()
        while (events.isNotEmpty()) {
            // The ids are read again on each pass, so every batch uses the current stored values.
            val payload = analyticsStore.collectFlowValue()
            try {
                withContext(Dispatchers.IO) {
                    analyticsApi.postAnalyticsEvent(
                        "https://in.service.example/analytics/batch/",
                        BodyAnalyticsEvent(
                            payload.deviceId,
                            payload.anonymousId,
                            events))
                }
                // Deletion happens only after the post returns without throwing, so a failed batch
                // stays stored unless the status check below removes it.
                analyticsDao.deleteAnalyticsEvents(events)
            } catch (error: Exception) {
                // A socket timeout becomes status 504 and any other unknown error becomes 0.
                // Neither falls in 400..499, so those batches are kept for the retry.
                val apiError = when (error) {
                    is ApiException -> error
                    is HttpException -> ApiException(error, "Unit")
                    is SocketTimeoutException -> ApiException(error, HttpStatus(504), "Unit")
                    else -> ApiException(error, HttpStatus(0), "Unit")
                }
                if (!ErrorFilters.isExpected(error) && !ErrorFilters.isIgnored(error)) {
                    // Nothing is reported for unexpected failures.
                }
                // On a client error status the batch is dropped before retrying, so those rows are
                // never resent. Other failures keep them.
                if (apiError.status.statusCode in 400..499) {
                    analyticsDao.deleteAnalyticsEvents(events)
                }
                // Batches not yet sent wait for WorkManager to rerun the worker.
                return@withContext Result.retry()
            }
            // Suspends between batches so cancellation can take effect before the next read.
            yield()
            events = analyticsDao.uploadAnalytics()
        }
        // Success is returned only after a read comes back empty.
        return@withContext Result.success()
    }

}
