/*
 * Sends the device's Firebase instance token through a unique WorkManager job. enqueueToken stores
 * an optional token as input data and queues the worker for when a network is available. doWork
 * runs RegistrationTaskCoroutine on the IO dispatcher, and fetchToken turns the Play Services
 * token task into a suspending call.
 */
package org.jalmeza.android.fcm

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RegistrationWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {

        fun enqueueToken(context: Context, token: String? = null) {
            val builder = OneTimeWorkRequest.Builder(RegistrationWorker::class.java)

            val data = workDataOf("Token" to token)
            builder.setInputData(data)

            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            builder.setConstraints(constraints)

            builder.addTag("RegistrationWorker")

            val request = builder.build()
            // A null token leaves any queued registration untouched. A non-null token replaces it,
            // so the queued job always holds the latest token given.
            val policy = if (token == null) ExistingWorkPolicy.KEEP else ExistingWorkPolicy.REPLACE
            WorkManager.getInstance(context).enqueueUniqueWork("RegistrationWorker", policy, request)
        }
    }

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) { RegistrationTaskCoroutine(this@RegistrationWorker) }
    }

    suspend fun fetchToken(): String = suspendCoroutine { cont ->
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext)
        if (resultCode != ConnectionResult.SUCCESS) {
            val exception = GooglePlayServicesNotAvailableException(resultCode)
            cont.resumeWithException(exception)
        } else {
            // The continuation is handed to both listeners, and fetchToken stays suspended until
            // one of them resumes it. The failure listener is pinned to the main thread, and the
            // success listener uses the task's default executor.
            FirebaseInstanceId.getInstance().instanceId
                    .addOnSuccessListener(TokenSuccessListener(cont))
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, TokenFailureListener(cont))
        }
    }
}
