/*
 * Downloads one course for offline use as a background WorkManager worker. After an access check
 * it records a provisional expiry and fetches lease info to get packager parameters. It then
 * requests the encrypted course packages and, at the same time, a density-specific assets zip.
 * Course entries are decrypted with a key built from the user id, slug, expiry and a response
 * salt, then written to Room; asset entries are extracted to disk. Any failure is reported, the
 * course is deleted and the work fails, and a Firebase trace spans the whole run.
 */
package org.jalmeza.android.api.workers

import ai.n0_2
import android.content.Context
import android.content.res.Resources
import androidx.room.withTransaction
import androidx.work.WorkerParameters
import com.google.firebase.perf.metrics.Trace
import entities.OfflineCourse
import extensions.database
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import network.ApiClient
import network.HttpStatus
import offline.OfflineAccess
import offline.OfflineAction
import org.jalmeza.android.api.bodies.BodyOffline
import org.jalmeza.android.api.exceptions.ApiException
import org.jalmeza.android.api.exceptions.ApiUnsuccessfulException
import org.jalmeza.android.api.exceptions.DecryptionException
import org.jalmeza.android.api.exceptions.IncorrectPasswordException
import org.jalmeza.android.api.exceptions.InvalidBirthdayException
import org.jalmeza.android.api.exceptions.InvalidEmailException
import org.jalmeza.android.api.exceptions.InvalidPasswordException
import org.jalmeza.android.api.exceptions.OfflineCourseException
import org.jalmeza.android.api.exceptions.PremiumOnlyException
import org.jalmeza.android.api.responses.ApiCourseChapters
import org.jalmeza.android.api.responses.ApiProblemset
import retrofit2.HttpException
import storage.offlineFilesDir
import userdata.userDataStore
import util.DateUtil
import util.ErrorReporter
import util.Json

class OfflineCourseV2Worker(
    context: Context, parameters: WorkerParameters
) : OfflineCourseWorker(context, parameters) {
    override suspend fun doWork(): Result = withContext(n0_2.b) {
        // The trace starts before any exit and stops in the outer finally, so every return path
        // closes it, including the early failures.
        val trace = Trace.create("OfflineCourseV2Worker")
        trace.start()
        try {
            // When downloading is not allowed, the worker fails quietly, without reporting an
            // error or deleting anything.
            if (!OfflineAccess.canDownload(
                    OfflineAction.DOWNLOAD_OR_UPDATE, applicationContext.userDataStore,
                    database.offlineCourseDao()
                )
            ) return@withContext Result.failure()

            val courseSlug = inputData.getString("courseSlug")
                ?: return@withContext failureWith("Download Failed: courseSlug null")
            trace.putAttribute("courseSlug", courseSlug)

            val assetsDir = File(offlineFilesDir(applicationContext), "assets").apply { mkdirs() }

            try {
                // -1 is sent before any progress is known; the download callback later reports
                // real values, and 100 marks completion.
                reportProgress(-1)

                // Expiry and row are written in one transaction, so the course row exists with a
                // provisional expiry before any network call. Example: now plus 30 days adds
                // 2,592,000,000 ms.
                database.withTransaction {
                    val expiryDate = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)
                    database.offlineCourseDao().setExpiryDate(courseSlug, expiryDate)
                    database.offlineCourseDao().upsert(
                        OfflineCourse(
                            courseSlug = courseSlug,
                            expiryDate = expiryDate
                        )
                    )
                }
                prepareCourse(database, courseSlug)

                // require successful lease info and packages
                val leaseInfoResponse = ApiClient.api()
                    .offlineLeaseInfo(courseSlug)
                val offlineLeaseInfo = leaseInfoResponse.data
                // Missing packager info turns the response's error code into a specific exception,
                // wrapped in ApiException with status 200 because the HTTP call itself succeeded;
                // unknown codes map to ApiUnsuccessfulException.
                val packagerInfo = offlineLeaseInfo?.packagerInfo ?: throw ApiException(
                    when (leaseInfoResponse.error) {
                        "password1" -> InvalidPasswordException(leaseInfoResponse.message)
                        "b2" -> PremiumOnlyException(leaseInfoResponse.message)
                        "email" -> InvalidEmailException(leaseInfoResponse.message)
                        "birthday" -> InvalidBirthdayException(leaseInfoResponse.message)
                        "__all__" -> IncorrectPasswordException(leaseInfoResponse.message)
                        else -> ApiUnsuccessfulException(leaseInfoResponse.message)
                    }, HttpStatus(200), "OfflineLeaseInfo", leaseInfoResponse.error, leaseInfoResponse.detail
                )
                // Lease state is copied into the user data store only when leaseInfo is present;
                // otherwise the stored state is left untouched.
                offlineLeaseInfo.leaseInfo?.let { leaseInfo ->
                    applicationContext.userDataStore.updateData {
                        it.copy(
                            state = it.state.copy(
                                activeDate = leaseInfo.activeDate,
                                openSuccess = leaseInfo.openSuccess
                            )
                        )
                    }
                }
                // The server expiry replaces the provisional 30-day value; if the date fails to
                // parse, 0L is stored.
                val expiryDate = DateUtil.parse(packagerInfo.expiry, DateUtil.API_DATE_FORMAT)?.time ?: 0L
                database.offlineCourseDao().setExpiryDate(courseSlug, expiryDate)
                val responsePackages =
                    ApiClient.api().offlinePackages(
                        BodyOffline(
                            courseSlug = courseSlug,
                            packagerClient = packagerInfo.expiry,
                            nonce = packagerInfo.nonce
                        )
                    )
                // Headers are read once and shared by both async blocks: salt and hash for the
                // packages, and the asset pack name for the assets.
                val headers = responsePackages.headers()

                // coroutineScope returns only after both children finish; if either throws, the
                // other is cancelled and the exception reaches the catch below.
                coroutineScope {
                val unzippingCourses = async(n0_2.a()) {
                    val packagesBody = responsePackages.body()
                        ?: throw ApiException(HttpException(responsePackages), "OfflineCourseV2Packages")
                    packagesBody.use { coursePackagesBody ->
                        // decryption key for the course packages
                        val key = KEY_PREFIX + applicationContext.userDataStore.data.first().user.id +
                            courseSlug + packagerInfo.expiry + headers["x-b-packager-salt"]!!
                        // An absent hash header is stored as an empty string.
                        database.offlineCourseDao().updatePackage(
                            courseSlug, courseExpiryDate = expiryDate,
                            fileHash = headers["x-b-packager-hash"] ?: "",
                        )
                        forEachZipEntry(coursePackagesBody) { zis, ze ->
                            val name = ze.name.substringAfterLast('/')
                            // Only this exact entry name is read as chapters; every other entry,
                            // whatever its name, is parsed as a problemset.
                            if (name == "__chapters.json.gz.aes") {
                                val chapters = try {
                                    Json.mapper.fromJson(
                                        Decryptor.decrypt(zis, name, key), ApiCourseChapters::class.java
                                    )
                                } catch (e: DecryptionException) {
                                    // A DecryptionException is rethrown unchanged, so it is not
                                    // wrapped twice; other failures, such as JSON parse errors,
                                    // become a DecryptionException naming the entry.
                                    throw e
                                } catch (e: Exception) {
                                    throw DecryptionException("Decrypting $name failed", e)
                                }
                                chapters.insert(database)
                            } else {
                                val problemset = try {
                                    Json.mapper.fromJson(
                                        Decryptor.decrypt(zis, name, key), ApiProblemset::class.java
                                    )
                                } catch (e: DecryptionException) {
                                    throw e
                                } catch (e: Exception) {
                                    throw DecryptionException("Decrypting $name failed", e)
                                }
                                problemset.insert(database, orderProblems = true)
                            }
                        }
                    }
                }

                val unzippingAssets = async(n0_2.a()) {
                    val assetsPacks = headers["x-b-packager-assets"]!!
                    val density = Resources.getSystem().displayMetrics.density
                    // Density is rounded and clamped to 1..3. Example: 2.625 rounds to 3, 0.75
                    // rounds to 1, and 4.0 clamps to 3.
                    val sizeMult = density.roundToInt().coerceIn(1..3)
                    trace.putAttribute("density", density.toString())
                    trace.putAttribute("sizeMult", "${sizeMult}x")
                    // Only names ending in _3x.zip are rewritten. Example: with sizeMult 2,
                    // "course_3x.zip" becomes "course_2x.zip"; at 3, or with any other suffix, the
                    // header value is used unchanged.
                    val assetsPackSized =
                        if (sizeMult != 3 && assetsPacks.endsWith("_3x.zip"))
                            assetsPacks.replace("_3x.zip", "_${sizeMult}x.zip")
                        else assetsPacks
                    // The download client passes its progress values to reportProgress, so
                    // reported progress tracks only the assets download.
                    val responseAssets = ApiClient.downloadApi { value ->
                        reportProgress(value)
                    }.download(assetsPackSized)
                    val bodyR = responseAssets.body() ?: throw ApiException(
                        HttpException(responseAssets), "OfflineCourseV2Assets"
                    )
                    bodyR.use {
                        // OkHttp returns -1 when the length is unknown, and that value is recorded
                        // as is.
                        trace.putMetric("assetsBodySize", it.contentLength())
                        forEachZipEntry(it) { zis, ze -> extractEntry(zis, assetsDir, ze) }
                    }
                }

                // Courses are awaited first, but a failure in either block cancels the scope
                // whatever the await order.
                unzippingCourses.await()
                unzippingAssets.await()
                }

                reportProgress(100)
                // User-data sync starts only after both the packages and the assets have finished.
                Result.success().also {
                    SyncUserDataWorker.start(applicationContext)
                }
            } catch (error: Exception) {
                // An HttpException is wrapped in ApiException tagged with the worker name, so
                // reports match the shape of API errors; other exceptions pass through. The result
                // string is then stored on the trace for both outcomes.
                val nError =
                    if (error is HttpException) ApiException(
                        error, this@OfflineCourseV2Worker::class.java.simpleName
                    )
                    else error

                ErrorReporter.report(
                    this@OfflineCourseV2Worker::class.java.simpleName,
                    OfflineCourseException("Download $courseSlug failed", nError)
                )

                // Cancels any coroutines still attached to this context before the course is
                // deleted.
                coroutineContext.cancelChildren()

                // Deletion runs for every failure after the course row was created, whether the
                // error came from the network, decryption or the database.
                deleteCourse(applicationContext, courseSlug)
                Result.failure()
            }.also { trace.putAttribute("result", it.toString()) }
        } finally {
            trace.stop()
        }
    }
}
