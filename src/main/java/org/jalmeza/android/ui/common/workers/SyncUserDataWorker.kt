/*
 * Schedules a user-data sync for logged-in sessions that runs only after a general sync. enqueue
 * builds a two-step unique chain, and doWork runs SyncUserDataCoroutine on the IO dispatcher.
 */
package org.jalmeza.android.ui.common.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jalmeza.android.data.Session

class SyncUserDataWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {

        fun enqueue(context: Context, user: Session) {
            if (user.isLoggedIn().not()) return

            val workRequest = OneTimeWorkRequest.Builder(SyncUserDataWorker::class.java)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .addTag("SyncUserDataWorker")
                    .build()
            // SyncWorker's request runs first, and this one runs only if that succeeds. With KEEP,
            // an unfinished chain under this name causes the whole new chain to be dropped. This
            // name differs from SyncWorker's own, so a standalone sync can run alongside.
            WorkManager.getInstance(context)
                    .beginUniqueWork("SyncUserDataWorker", ExistingWorkPolicy.KEEP, SyncWorker.buildRequest())
                    .then(workRequest)
                    .enqueue()
        }
    }

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) { SyncUserDataCoroutine(this@SyncUserDataWorker) }
    }
}
