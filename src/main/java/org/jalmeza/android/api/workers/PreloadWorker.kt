/*
 * Seeds local data once. doWork reads gzipped JSON course and topic lists bundled as raw resources
 * and saves them, fetches user stats from the server and saves them, then sets "hasPreloaded" in
 * prefs. enqueuePreload checks that flag first, so after one full run later calls do nothing.
 * Stats errors are reported but never fail the work.
 */
package org.jalmeza.android.api.workers

import android.content.Context
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.core.base.api.Api
import app.core.base.api.ResponseStatus
import app.core.base.data.saveCourses
import app.core.base.data.saveTopics
import app.core.base.data.saveUserStats
import app.core.base.util.json.getGson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jalmeza.android.R
import org.jalmeza.android.api.exceptions.ApiException
import org.jalmeza.android.api.exceptions.ApiUnsuccessfulException
import org.jalmeza.android.api.exceptions.IncorrectPasswordException
import org.jalmeza.android.api.exceptions.InvalidBirthdayException
import org.jalmeza.android.api.exceptions.InvalidEmailException
import org.jalmeza.android.api.exceptions.InvalidPasswordException
import org.jalmeza.android.api.exceptions.PremiumOnlyException
import org.jalmeza.android.api.responses.ApiCourses
import org.jalmeza.android.api.responses.ApiTopics
import org.jalmeza.android.api.responses.ApiUserStatsData
import retrofit2.HttpException

class PreloadWorker(context: Context, params: WorkerParameters)
    : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val api = apiService(this@PreloadWorker)
        // readRawJson gives null for malformed JSON, and that null is passed on to ApiCourses as
        // is; the topics step below does the same.
        val courses = readRawJson<List<ApiCourses.ApiCourseCategory>>(R.raw.burnin_courses,
            object : TypeToken<List<ApiCourses.ApiCourseCategory>>() {}.type)
        saveCourses(api, ApiCourses(courses))
        val topics = readRawJson<List<ApiTopics.ApiTopic>>(R.raw.burnin_topics,
            object : TypeToken<List<ApiTopics.ApiTopic>>() {}.type)
        saveTopics(api, ApiTopics(topics = topics))
        try {
            // Stats failures other than cancellation are caught below and reported, so they never
            // stop the preload or make the worker fail.
            val stats = withContext(Dispatchers.IO) { Api.userService().fetchStats() }
            // A response marked successful but carrying no data is also handled as a failure.
            if (stats.success && stats.data != null)
                saveUserStats(api, stats.data!!)
            else {
                val message = "success: " + stats.success + ", error: " + stats.error +
                    ", errorField: " + stats.errorField + ", data: " + stats.data
                // The server's errorField picks the exception type, and a null or unknown field
                // falls back to ApiUnsuccessfulException. For example, errorField "email" yields
                // InvalidEmailException carrying the full message text.
                val cause = when (stats.errorField) {
                    "password1" -> InvalidPasswordException(message)
                    "b2" -> PremiumOnlyException(message)
                    "email" -> InvalidEmailException(message)
                    "birthday" -> InvalidBirthdayException(message)
                    "__all__" -> IncorrectPasswordException(message)
                    else -> ApiUnsuccessfulException(message)
                }
                // Status 200 records that the request reached the server and the failure came in
                // the response body.
                throw ApiException(
                    cause,
                    ResponseStatus(HttpURLConnection.HTTP_OK),
                    ApiUserStatsData::class.java.simpleName,
                    errorField=stats.errorField,
                    errorMessage=stats.error)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the worker's cancellation propagates instead of being
            // reported as a stats error.
            throw e
        } catch (e: Exception) {
            // Non-ApiException errors are wrapped so every report names ApiUserStatsData as the
            // result type; HttpException goes through a different constructor.
            val apiException = when (e) {
                is ApiException -> e
                is HttpException -> ApiException(e, ApiUserStatsData::class.java.simpleName)
                else -> ApiException(e, resultType=ApiUserStatsData::class.java.simpleName)
            }
            reportError(apiException)
        }
        // The flag is set only when doWork gets this far; if reading resources or saving throws
        // earlier, it stays false and enqueuePreload will schedule the work again.
        prefs(this@PreloadWorker).edit {
            putBoolean("hasPreloaded", true)
        }
        Result.success()
    }

    // Reads a gzipped JSON raw resource; null if the JSON is malformed.
    private fun <T> readRawJson(resId: Int, type: Type): T? {
        val gson = getGson()
        // The resource is decompressed and read as UTF-8 through an 8 KB buffer, and use closes
        // the whole stream chain on return or exception. Only JsonSyntaxException is caught, so
        // I/O errors reach doWork.
        BufferedReader(InputStreamReader(
            GZIPInputStream(applicationContext.resources.openRawResource(resId)),
            Charsets.UTF_8), 8192).use {
            return try {
                gson.fromJson<T>(it, type)
            } catch (e: JsonSyntaxException) {
                gson.reportError(e)
                null
            }
        }
    }

    companion object {
        fun enqueuePreload(context: Context) {
            // After one run has completed, the early return stops any further enqueueing.
            val hasPreloaded = prefs(context).getBoolean("hasPreloaded", false)
            if (hasPreloaded) return
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequestBuilder<PreloadWorker>()
                .setConstraints(constraints)
                .addTag("PreloadWorker")
                .build()
            // KEEP leaves an existing request under this name in place, so repeated calls before
            // completion do not stack up duplicate work.
            WorkManager.getInstance(context).enqueueUniqueWork("PreloadWorker",
                ExistingWorkPolicy.KEEP, workRequest)
        }
    }
}
