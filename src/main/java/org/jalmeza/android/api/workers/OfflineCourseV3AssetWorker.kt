/*
 * Downloads one course asset bundle as a zip archive and extracts its entries into the app's
 * offline "assets" directory, all inside a performance trace. doWork reads four required strings
 * from the input data, downloads through ApiClient while reporting progress via updateProgress,
 * then unzips the response body entry by entry. Any exception during download or extraction is
 * wrapped as an ApiException, whose status code chooses between retry and failure. On failure,
 * stopDownload is called for the course.
 */
package org.jalmeza.android.api.workers

import android.content.Context
import androidx.compose.ui.platform.i0_2
import androidx.lifecycle.k_2
import androidx.work.WorkerParameters
import com.google.firebase.perf.metrics.Trace
import errors.isCancellation
import errors.isIgnorable
import java.io.File
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import network.HttpStatus
import org.jalmeza.android.api.exceptions.ApiException
import retrofit2.HttpException
import retrofit2.Response
import storage.offlineDir
import tracing.initTracing

class OfflineCourseV3AssetWorker(
    context: Context,
    params: WorkerParameters
) : OfflineCourseWorker(context, params) {

    /**
     * The trace is started before the try, so the finally stops it even when a missing input
     * returns early.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        initTracing()
        val trace = Trace.create("OfflineCourseV3AssetWorker")
        trace.start()
        try {
            // Get input data
            val courseSlug = inputData.getString("courseSlug") ?: return@withContext downloadFailed("Download Failed: courseSlug null")
            val assetUrl = inputData.getString("assetUrl") ?: return@withContext downloadFailed("Download Failed: asset bundle url null")
            val assetType = inputData.getString("assetType") ?: return@withContext downloadFailed("Download Failed: asset bundle type null")
            val assetSlug = inputData.getString("assetSlug") ?: return@withContext downloadFailed("Download Failed: asset bundle slug null")

            trace.putAttribute("courseSlug", courseSlug)
            trace.putAttribute("assetUrl", assetUrl)
            trace.putAttribute("assetType", assetType)
            trace.putAttribute("assetSlug", assetSlug)

            try {
                val response = withContext(Dispatchers.IO) {
                    ApiClient.kotlinService { updateProgress(it) }.downloadAsset(assetUrl)
                }
                // A successful code with a null body is also turned into an HttpException, which
                // guarantees the body!! below is non-null.
                if (!response.isSuccessful || response.body() == null) throw HttpException(response)
                trace.putAttribute("responseCode", response.code().toString())
                // use closes the body after extraction, including when unzip throws.
                response.body()!!.use { body ->
                    val size = body.contentLength()
                    k_2.U("OfflineCourseV3AssetWorker") {
                        "downloading asset, slug: $assetSlug, type: $assetType, url: $assetUrl, size: $size"
                    }
                    trace.putMetric("assetsBodySize", size)
                    unzip(body) { zipIn, zipEntry ->
                        val outDir = File(applicationContext.offlineDir, "assets")
                        zipIn.saveAsOfflineFileTo(outDir, zipEntry)
                    }
                    // Success is returned only after every entry has been written without an
                    // exception.
                    Result.success()
                }
            } catch (e: Exception) {
                // Only socket timeouts get an explicit 504 status here; existing ApiExceptions are
                // reused unchanged.
                val apiEx = when (e) {
                    is ApiException -> e
                    is HttpException -> ApiException(e, Response::class.java.simpleName)
                    is SocketTimeoutException -> ApiException(e, HttpStatus(504), Response::class.java.simpleName)
                    else -> ApiException(e, apiName = Response::class.java.simpleName)
                }
                if (!e.isCancellation && !e.isIgnorable) k_2.T("OfflineCourseV3AssetWorker") { "API call failed" }
                i0_2.k(coroutineContext)
                k_2.T("OfflineCourseV3AssetWorker") { "onFailure: $apiEx" }
                val status = apiEx.statusCode
                // Failed dependency (424) and retryable statuses are retried
                val result = if (status.code != 424 && !status.isRetryable) Result.failure() else Result.retry()
                // This compares against a fresh failure result, and both carry empty output data,
                // so only the failure branch matches.
                if (result == Result.failure()) OfflineCourseWorker.stopDownload(applicationContext, courseSlug)
                result
            }.also { result ->
                trace.putAttribute("result", result.toString())
            }
        } finally {
            trace.stop()
        }
    }

}
