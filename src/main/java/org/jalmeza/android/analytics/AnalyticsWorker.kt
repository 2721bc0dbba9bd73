/*
 * Queues and runs a background analytics job through WorkManager. logEvent hands an event to
 * LogEventCoroutine on the main dispatcher. enqueue schedules a single unique, delayed run that
 * needs a network, and doWork delegates to AnalyticsSyncBody on the IO dispatcher.
 */
package org.jalmeza.android.analytics

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnalyticsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {

        fun logEvent(context: Context, event: String) {
            // Returns at once. The coroutine lives in GlobalScope, so it is not cancelled with any
            // caller's lifecycle.
            GlobalScope.launch(Dispatchers.Main) { LogEventCoroutine(context, event) }
        }

        fun enqueue(context: Context, higherPriority: Boolean) {
            // Under the unique name, KEEP drops this request if one is already pending or running.
            // REPLACE cancels that one and starts the 20-second delay over, so repeated
            // high-priority calls keep pushing the run back.
            val policy = if(higherPriority) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
            val workRequest = OneTimeWorkRequest.Builder(AnalyticsWorker::class.java)
                    .setInitialDelay(20L, TimeUnit.SECONDS)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniqueWork("AnalyticsWorker", policy, workRequest)
        }
    }

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) { AnalyticsSyncBody(this@AnalyticsWorker) }
    }
}
