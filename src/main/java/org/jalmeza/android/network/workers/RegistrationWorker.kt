/*
 * Registers this device's push token with the backend for the logged-in user and also hands the
 * token to Braze, running as a WorkManager job. Enqueuer builds a one-time, network-constrained
 * unique request that may carry a token in its input data. When no token is supplied, doWork
 * fetches one from Firebase Messaging after checking Google Play services. The worker retries
 * while no user is logged in and after retryable errors, and fails when no token is available or
 * an error is not retryable.
 */
package org.jalmeza.android.network.workers

import android.app.Application
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import network.api.DeviceApi
import com.braze.Braze
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.firebase.messaging.FirebaseMessaging
import androidx.datastore.core.DataStore
import app.net.hasRetryableCause
import app.net.isRetryableError
import app.ui.extensions.getWorkManager
import app.graphql.queries.HttpStatus
import java.net.SocketTimeoutException
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger
import org.jalmeza.android.network.bodies.BodyDeviceId
import org.jalmeza.android.network.exceptions.ApiException
import retrofit2.HttpException
import app.store.UserStore
import flows.collectValue

@HiltWorker
class RegistrationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val userRestApi: DeviceApi,
    private val userStore: DataStore<UserStore>
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val user = userStore.collectValue().user
            // With no logged-in user there is no identity to register under, so the job is
            // rescheduled with WorkManager backoff rather than dropped.
            if (!user.isLoggedIn) return@withContext Result.retry()
            // A token passed by Enqueuer wins; otherwise one is fetched, and a null from
            // fetchPushToken ends the job as failed with no retry.
            val token = inputData.getString(KEY_TOKEN) ?: fetchPushToken()
            ?: return@withContext Result.failure()
            // Braze gets the token before the backend call, so it is set even if registration then
            // fails.
            Braze.getInstance(applicationContext).registeredPushToken = token
            try {
                withContext(Dispatchers.IO) {
                    userRestApi.registerDeviceId(
                        body = BodyDeviceId(token),
                        userId = user.identity
                    )
                }
                Result.success()
            } catch (e: Exception) {
                // Wraps the error as an ApiException; the wrapper itself is not used further
                if (e !is ApiException) {
                    when (e) {
                        is HttpException -> ApiException(e, "Unit")
                        is SocketTimeoutException -> ApiException(e, HttpStatus(504), "Unit")
                        else -> ApiException(e, HttpStatus(0), "Unit")
                    }
                }
                // Failure is returned only when both checks reject the exception; passing either
                // one leads to a retry.
                if (!e.hasRetryableCause() && !e.isRetryableError()) {
                    // non-retryable errors are not reported further
                    return@withContext Result.failure()
                }
                // Retryable exceptions are retried with WorkManager backoff.
                Result.retry()
            }
        }
    }

    private suspend fun fetchPushToken(): String? {
        try {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(applicationContext)

            // Any result code other than SUCCESS is thrown so the catch below logs it and the
            // method returns null.
            if (resultCode != ConnectionResult.SUCCESS) {
                throw GooglePlayServicesNotAvailableException(resultCode)
            }

            // Get the Firebase Messaging instance
            val firebaseMessaging = FirebaseMessaging.getInstance()

            // await suspends until the Firebase token task completes and rethrows its error into
            // the catch.
            return firebaseMessaging.token.await()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
        return null
    }

    object Enqueuer {
        fun enqueue(application: Application, token: String?) {
            val builder = OneTimeWorkRequestBuilder<RegistrationWorker>()
                .setInputData(workDataOf(KEY_TOKEN to token))
                .setConstraints(
                    Constraints(
                        requiredNetworkType = NetworkType.CONNECTED
                    )
                )
                .addTag(TAG)
            val work = builder.build()
            // A null token keeps an already queued or running registration, which fetches its own
            // token. A new token replaces the queued request so the older token is not registered.
            val workPolicy = if (token == null) {
                ExistingWorkPolicy.KEEP
            } else {
                ExistingWorkPolicy.REPLACE
            }
            // TAG serves as both the unique work name and the tag, so at most one registration is
            // pending at a time.
            application.getWorkManager().enqueueUniqueWork(TAG, workPolicy, work)
        }
    }

    companion object {
        private const val TAG = "RegistrationWorker"
        /**
         * Input-data key written by Enqueuer and read back in doWork.
         */
        private const val KEY_TOKEN = "Token"
    }
}
