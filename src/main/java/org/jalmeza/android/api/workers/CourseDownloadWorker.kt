/*
 * Runs a course download as background work: enqueue packs the course slug into the input data
 * under "COURSE_SLUG", adds constraints and submits a one-time request, and doWork later reads
 * that same key on an IO dispatcher and hands it to CourseDownloader. Both sides must use the same
 * key string.
 */
package org.jalmeza.android.api.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import app.core.base.content.offline.download.CourseDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CourseDownloadWorker(context: Context, params: WorkerParameters)
    : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Without a slug the work fails at once and no download is attempted.
        val courseSlug = inputData.getString("COURSE_SLUG") ?: return@withContext Result.failure()
        try {
            CourseDownloader.download(applicationContext, courseSlug, null)
            Result.success()
        } catch (e: Exception) {
            // Any exception is reported and turned into failure rather than retry, so a failed
            // download is not rerun by WorkManager.
            reportError(e)
            Result.failure()
        }
    }

    companion object {
        fun enqueue(context: Context, courseSlug: String): WorkRequest {
            // The work waits until storage is not low and an unmetered network is available.
            val constraints = Constraints.Builder()
                .setRequiresStorageNotLow(true)
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build()
            val inputData = Data.Builder()
                .putString("COURSE_SLUG", courseSlug)
                .build()
            val workRequest = OneTimeWorkRequestBuilder<CourseDownloadWorker>()
                .setConstraints(constraints)
                .addTag("CourseDownloadWorker")
                .setInputData(inputData)
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
            // The request is returned so the caller can follow it by its id.
            return workRequest
        }
    }
}
