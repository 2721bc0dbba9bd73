/*
 * Downloads an encrypted course package for offline use as a background work request, then stores
 * its chapters, lessons and required asset bundles. doWork checks that offline downloads are
 * allowed and records a 30-day lease row. It then streams the package response as a zip,
 * decrypting each entry with a password built from the user id, course slug and response headers.
 * Two named entries carry the asset bundle list and the chapter list, and every other entry is
 * written as a lesson file whose version is recorded in the database. Required bundles download
 * concurrently while a progress loop reports percentages, and exceptions inside the download are
 * mapped to an ApiException and then to a work result.
 */
package org.jalmeza.android.api.workers

import android.content.Context
import androidx.compose.ui.platform.i0_2
import androidx.lifecycle.k_2
import androidx.room.withTransaction
import androidx.work.WorkerParameters
import api.Api
import api.ApiStatus
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.ktx.trace
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import entities.LessonContent
import entities.OfflineCourse
import errors.ErrorChecks
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import offline.OfflineAction
import offline.isOfflineActionAllowed
import org.jalmeza.android.api.exceptions.ApiException
import org.jalmeza.android.api.exceptions.DecryptionException
import org.jalmeza.android.api.responses.ApiCourseChapters
import org.jalmeza.android.api.responses.AssetBundles
import persistence.brDatabase
import prefs.userDataStore
import retrofit2.HttpException
import retrofit2.Response
import storage.Cache
import util.Dates
import util.Json
import util.Logging
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

/**
 * Builds on OfflineCourseWorker for the shared Decryptor, zip helpers, key prefix, cleanup and
 * result mapping.
 */
class OfflineCourseV3Worker(context: Context, params: WorkerParameters) :
    OfflineCourseWorker(context, params) {
    /**
     * The whole run sits on the IO dispatcher inside a performance trace, so the putAttribute
     * calls tag that trace with the slug, response code and final result.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Firebase.performance.newTrace("OfflineCourseV3Worker").trace {
            // When the download-or-update action is disallowed, the work fails at once, before any
            // database row or file is touched.
            if (!isOfflineActionAllowed(
                    OfflineAction.DOWNLOAD_OR_UPDATE,
                    applicationContext.userDataStore,
                    brDatabase.offlineCourseDao()
                )
            ) {
                return@withContext Result.failure()
            }
            // The slug must come from the input data, because every later step is keyed by it.
            val courseSlug = inputData.getString("courseSlug")
                ?: return@withContext failWith("Download Failed: courseSlug null")
            putAttribute("courseSlug", courseSlug)
            // The lease update and the insert share one transaction, so they commit together with
            // the same expiry of now plus 2,592,000,000 ms (30 days).
            brDatabase.withTransaction {
                val leaseExpiry = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30L)
                brDatabase.offlineCourseDao().updateLeaseExpiry(courseSlug, leaseExpiry)
                brDatabase.offlineCourseDao().insert(OfflineCourse(courseSlug, leaseExpiry = leaseExpiry))
            }
            // Runs before the request, so existing course data for this slug is handled before new
            // content arrives.
            resetCourseData(brDatabase, courseSlug)
            val result = try {
                val response = withContext(Dispatchers.IO) {
                    Api.instance.service.downloadOfflineCourse(courseSlug)
                }
                // An unsuccessful status or an empty body becomes an HttpException, which the
                // outer catch maps to an ApiException.
                if (!response.isSuccessful || response.body() == null) {
                    throw HttpException(response)
                }
                putAttribute("responseCode", response.code().toString())
                // The body is closed when the block ends, and coroutineScope does not return until
                // every async child started inside it has finished or failed; a failed child
                // cancels the rest and rethrows here.
                coroutineScope { response.body()!!.use { packagesBody ->
                    val headers = response.headers()
                    val userId = applicationContext.userDataStore.data.first().user.id
                    val leaseExpiryHeader = headers["x-b-lease-expiry"]
                    // Without a parsable expiry header the lease lasts 30 days.
                    val leaseExpiry = leaseExpiryHeader?.let { Dates.parse(it, Dates.HTTP_FORMAT) }?.time
                        ?: (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30L))
                    // A missing salt header throws at this point, which ends the download through
                    // the outer catch.
                    val salt = headers["x-b-packager-salt"]!!
                    // Key for decrypting the packaged course files.
                    val password = OfflineCourseWorker.keyPrefix + userId + courseSlug + leaseExpiryHeader + salt
                    // Replaces the provisional 30-day lease with the server's expiry and stores
                    // the packager hash, or an empty string when that header is absent.
                    brDatabase.offlineCourseDao().updateLease(
                        courseSlug,
                        leaseExpiry,
                        headers["x-b-packager-hash"] ?: ""
                    )

                    // Both counters are read by the progress loop and grown by the asset
                    // downloads, so the percentage follows bytes unpacked against bytes expected.
                    var totalBytes = 0L
                    var downloadedBytes = 0L
                    var assetDownloads: List<Deferred<Unit>>? = null
                    // Publishes progress every 16 ms once a total is known: for example, 50 of 200
                    // bytes gives 25 percent. The loop never ends by itself, so it must be
                    // cancelled after the downloads.
                    val progressRefresher = async {
                        while (true) {
                            val total = totalBytes
                            if (total > 0L) {
                                setProgressPercent((downloadedBytes * 100 / total).toInt())
                            }
                            delay(16L)
                        }
                    }

                    // Entries are handled in stream order, and the match uses only the last path
                    // segment of the entry name.
                    forEachZipEntry(packagesBody) { zipStream, zipEntry ->
                        val fileName = zipEntry.name.takeLastWhile { it != '/' }
                        when (fileName) {
                            "__asset_bundles.json.gz.aes" -> {
                                // A DecryptionException passes through unchanged, while any other
                                // failure, such as bad JSON, is wrapped so the error names the
                                // file.
                                val assetBundles = try {
                                    Json.gson.fromJson(
                                        OfflineCourseWorker.Decryptor.decrypt(zipStream, fileName, password),
                                        AssetBundles::class.java
                                    )
                                } catch (e: DecryptionException) {
                                    throw e
                                } catch (e: Exception) {
                                    throw DecryptionException("Decrypting $fileName failed", e)
                                }
                                // Required bundles are fetched now, while the rest are handed to a
                                // separate worker.
                                val (requiredBundles, deferredBundles) =
                                    assetBundles.bundles.partition { it.isRequired }
                                // Each required bundle downloads in its own coroutine, in parallel
                                // with the rest of the package stream. This list is only set when
                                // the bundle entry appears, so it stays null for packages without
                                // one.
                                assetDownloads = requiredBundles.map { bundle ->
                                    async(Dispatchers.IO) {
                                        try {
                                            val assetResponse = withContext(Dispatchers.IO) {
                                                Api.assetService(null).downloadAsset(bundle.url)
                                            }
                                            val assetBody = assetResponse.body()
                                            if (!assetResponse.isSuccessful || assetBody == null) {
                                                throw HttpException(assetResponse)
                                            }
                                            assetBody.use { body ->
                                                val contentLength = body.contentLength()
                                                // A content length of -1 means the size is unknown,
                                                // so nothing is added here and the unpacked entry
                                                // sizes are counted instead.
                                                if (contentLength != -1L) {
                                                    totalBytes += contentLength
                                                }
                                                k_2.U("OfflineCourseV3Worker") { "downloading asset $bundle" }
                                                forEachZipEntry(body) { assetStream, assetEntry ->
                                                    // Unknown download size: count the unpacked entries instead.
                                                    if (contentLength == -1L) {
                                                        totalBytes += assetEntry.size
                                                    }
                                                    OfflineCourseWorker.unzipEntry(
                                                        assetStream,
                                                        File(Cache.getOfflineCourseTempFolder(applicationContext), "assets"),
                                                        assetEntry
                                                    )
                                                    downloadedBytes += assetEntry.size
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // Uses the same mapping as the outer catch: a socket
                                            // timeout becomes status 504, and an HttpException
                                            // keeps its response.
                                            val apiException = when (e) {
                                                is ApiException -> e
                                                is HttpException -> ApiException(e, Response::class.java.simpleName)
                                                is SocketTimeoutException -> ApiException(
                                                    e, ApiStatus(504), Response::class.java.simpleName
                                                )
                                                else -> ApiException(e, typeName = Response::class.java.simpleName)
                                            }
                                            if (!ErrorChecks.isNetworkError(e) && !ErrorChecks.isCancellation(e)) {
                                                k_2.T("OfflineCourseV3Worker") { "API request failed" }
                                            }
                                            throw apiException
                                        }
                                    }
                                }
                                // Deferred bundles are enqueued only when there are some, tied to
                                // this course slug.
                                if (deferredBundles.isNotEmpty()) {
                                    OfflineCourseV3AssetWorker.enqueue(applicationContext, courseSlug, deferredBundles)
                                }
                            }
                            "__chapters.json.gz.aes" -> {
                                // Chapters are parsed with the same error wrapping as the asset
                                // bundles and then saved to the database.
                                val chapters = try {
                                    Json.gson.fromJson(
                                        OfflineCourseWorker.Decryptor.decrypt(zipStream, fileName, password),
                                        ApiCourseChapters::class.java
                                    )
                                } catch (e: DecryptionException) {
                                    throw e
                                } catch (e: Exception) {
                                    throw DecryptionException("Decrypting $fileName failed", e)
                                }
                                chapters.save(brDatabase)
                            }
                            else -> {
                                // The ".gz.aes" suffix is dropped from the stored path, and
                                // resolveInsideFolder rejects names that point outside the temp
                                // folder.
                                val file = resolveInsideFolder(
                                    Cache.getOfflineCourseTempFolder(applicationContext),
                                    zipEntry.name.removeSuffix(".gz.aes")
                                )
                                file.parentFile?.mkdirs()
                                // The decrypted text is written to disk first and then read back
                                // to parse the lesson metadata, so the file remains in the cache
                                // folder.
                                file.writer().use { writer ->
                                    OfflineCourseWorker.Decryptor.decrypt(zipStream, fileName, password).copyTo(writer)
                                }
                                // Malformed JSON is logged and the entry is skipped, leaving its
                                // file in place and the download running.
                                file.bufferedReader().use { reader ->
                                    val container = try {
                                        Json.gson.fromJson<ApiLessonContainer>(
                                            reader,
                                            object : TypeToken<ApiLessonContainer>() {}.type
                                        )
                                    } catch (e: JsonSyntaxException) {
                                        Logging.logException("Gson", e)
                                        null
                                    }
                                    // A container without a lesson records nothing in the
                                    // database.
                                    val lesson = container?.lesson ?: return@use
                                    // The slug comes from the stored file name: an entry named
                                    // "lessons/intro.json.gz.aes" is saved as
                                    // "lessons/intro.json", which gives the slug "intro".
                                    val lessonSlug = file.nameWithoutExtension
                                    val contentHashes = Json.gson.toJson(lesson.contentHashes)
                                    brDatabase.lessonDao().updateOfflineVersion(
                                        lessonSlug, courseSlug, lesson.versionID, lesson.lessonID
                                    )
                                    // Updates the existing content row first and inserts a new row
                                    // only when no row was changed, so a lesson ends up with one
                                    // row for this version.
                                    val updated = brDatabase.lessonContentDao().update(
                                        lessonSlug, lesson.versionID.toInt(), contentHashes = contentHashes
                                    )
                                    if (updated == 0) {
                                        brDatabase.lessonContentDao().insert(
                                            LessonContent(lessonSlug, lesson.versionID.toInt(), null, null, contentHashes)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Waits for the required asset downloads to finish before the progress loop
                    // stops and progress is set to 100.
                    assetDownloads?.awaitAll()
                    progressRefresher.cancel()
                    setProgressPercent(100)
                } }
                // Runs only after the whole package and its required assets have been stored.
                SyncUserDataWorker.sync(applicationContext)
                Result.success()
            } catch (e: Exception) {
                // Maps each failure to an ApiException: ApiException passes through, HttpException
                // keeps its response, a socket timeout becomes status 504, and anything else is
                // wrapped.
                val apiException = when (e) {
                    is ApiException -> e
                    is HttpException -> ApiException(e, Response::class.java.simpleName)
                    is SocketTimeoutException -> ApiException(e, ApiStatus(504), Response::class.java.simpleName)
                    else -> ApiException(e, typeName = Response::class.java.simpleName)
                }
                if (!ErrorChecks.isNetworkError(e) && !ErrorChecks.isCancellation(e)) {
                    k_2.T("OfflineCourseV3Worker") { "API request failed" }
                }
                k_2.T("OfflineCourseV3Worker") { "onFailure: $apiException" }
                i0_2.k(coroutineContext)
                // Cleanup of the course runs only when the status maps to a plain failure, and it
                // is skipped for other results.
                val failureResult = resultForStatus(apiException.status)
                if (failureResult == Result.failure()) {
                    OfflineCourseWorker.cleanUp(applicationContext, courseSlug)
                }
                failureResult
            }
            // Records the chosen result on the trace before returning it as the work outcome.
            putAttribute("result", result.toString())
            result
        }
    }

    /**
     * Compares canonical paths, so a name such as "../x" that leads out of base throws an
     * IOException instead of returning a file. The base itself, or any path below it, is returned.
     */
    private fun resolveInsideFolder(base: File, name: String): File {
        val file = File(base, name)
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        if (filePath != basePath && !filePath.startsWith(basePath + File.separator)) {
            throw IOException("Zip entry is outside the target folder: $name")
        }
        return file
    }

    /**
     * Gson target for a lesson file, and only the lesson object inside it is read.
     */
    data class ApiLessonContainer(
        @SerializedName("lesson") val lesson: ApiLesson
    )

    /**
     * The content hashes are stored back as JSON, and the version id is narrowed to Int for the
     * content row.
     */
    data class ApiLesson(
        @SerializedName("content_hashes") val contentHashes: Map<String, Map<String, String>>?,
        @SerializedName("course_id") val courseID: Long,
        @SerializedName("lesson_id") val lessonID: Long,
        @SerializedName("version_id") val versionID: Long,
    )

    companion object {
        fun getAssetFile(ctx: Context, url: String): File? {
            val assetDirectory = File(Cache.getOfflineCourseTempFolder(ctx), "assets")
            val assetFile = File(
                assetDirectory,
                url.removePrefix("brilliant-assets://")
                    .removePrefix("https://cdn.example/course-assets/")
                    .removePrefix("https://")
            )
            // Returns null when the asset has not been unpacked.
            return if (assetFile.exists()) assetFile else null
        }
    }
}
