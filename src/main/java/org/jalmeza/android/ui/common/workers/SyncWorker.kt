/*
 * Runs the app's data sync either as unique, network-bound work or directly through doSync. It
 * also offers helpers that pick the first error out of a sync response's attempts. buildRequest is
 * reused by SyncUserDataWorker's chain.
 */
package org.jalmeza.android.ui.common.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jalmeza.android.api.responses.ApiSync

class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {

        fun enqueue(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniqueWork("SyncWorker", ExistingWorkPolicy.KEEP, buildRequest())
        }

        /**
         * Lets callers sync in-process without WorkManager. doWork takes the same path, so both
         * run SyncCoroutine on the IO dispatcher.
         */
        suspend fun doSync(context: Context): Result = withContext(Dispatchers.IO) { SyncCoroutine(context) }

        internal fun buildRequest(): OneTimeWorkRequest {
            val builder = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .addTag("SyncWorker")
            return builder.build()
        }

        fun findErrorMessage(attempts: List<ApiSync.ApiAttempt>?) = attempts?.find { it.hasErrorMessage && it.errorMessage != null }?.errorMessage
        /**
         * Both helpers return null for a null list or when nothing matches. For example, flagged
         * codes 0 then 7 yield 7, because 0 fails the > 0 test.
         */
        fun findErrorCode(attempts: List<ApiSync.ApiAttempt>?) = attempts?.find { it.hasErrorCode && it.errorCode > 0 }?.errorCode
    }

    override suspend fun doWork(): Result {
        return doSync(applicationContext)
    }
}
