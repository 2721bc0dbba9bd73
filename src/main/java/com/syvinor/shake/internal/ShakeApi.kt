/*
 * Declares the SDK's server calls as a Retrofit interface: registering, updating and deleting the
 * app user, syncing tickets, replying to them and marking them read, uploading files and sending
 * reports. Calls that return a plain body throw on an error status, while those returning Response
 * leave the status for the caller to check.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.data.api.models.ApiChatMessage
import com.syvinor.shake.internal.data.api.models.FetchTicketsResponse
import com.syvinor.shake.internal.data.api.models.ReadTicketRequest
import com.syvinor.shake.internal.data.api.models.ReadTicketResponse
import com.syvinor.shake.internal.data.api.models.RegisterUserRequest
import com.syvinor.shake.internal.data.api.models.RegisterUserResponse
import com.syvinor.shake.internal.data.api.models.ReplyTicketRequest
import com.syvinor.shake.internal.data.api.models.UpdateUserRequest
import com.syvinor.shake.internal.data.api.models.UpdateUserResponse
import com.syvinor.shake.internal.domain.models.RemoteUrl
import com.syvinor.shake.internal.domain.models.ShakeReport
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method maps to one path under /api/2.0. The user and ticket calls suspend; the upload and
 * report calls return a Call that ReportManager runs.
 */
interface ShakeApi {
    @POST("/api/2.0/user_model/app_user")
    suspend fun registerUser(@Body request: RegisterUserRequest): RegisterUserResponse

    /** Same path as registerUser; the user is picked by the device_token parameter. */
    @DELETE("/api/2.0/user_model/app_user")
    suspend fun deleteUser(@Query("device_token") deviceToken: String): Response<ResponseBody>

    /**
     * A null lastSyncMilliseconds leaves last_sync out of the query, as Retrofit skips null query
     * values.
     */
    @GET("/api/2.0/user_model/app_user/{userId}/tickets_sync")
    suspend fun fetchTicketsSync(@Path("userId") userId: String, @Query("last_sync") lastSyncMilliseconds: Long?): FetchTicketsResponse

    @POST("/api/2.0/user_model/app_user/{userId}/tickets/reply")
    suspend fun replyToTicket(@Path("userId") userId: String, @Body request: ReplyTicketRequest): ApiChatMessage

    @POST("/api/2.0/user_model/app_user/{userId}/tickets/read")
    suspend fun markTicketsRead(@Path("userId") userId: String, @Body request: ReadTicketRequest): ReadTicketResponse

    @Multipart
    @POST("/api/2.0/files/crash_report")
    fun uploadCrashReportFile(@Part part: MultipartBody.Part): Call<ResponseBody>

    /**
     * Crash reports come here from ReportApi.saveReport when isCrashReport is set.
     */
    @POST("/api/2.0/crash_reporting/apps")
    fun sendCrashReport(@Body reportDataDto: ShakeReport): Call<ResponseBody>

    /**
     * Same path as sendIssueReport: GET reads it, while POST sends a report to it.
     */
    @GET("/api/2.0/issue_tracking/apps")
    suspend fun fetchIssueTrackingApps(): Response<ResponseBody>

    @POST("/api/2.0/issue_tracking/apps")
    fun sendIssueReport(@Body reportDataDto: ShakeReport): Call<ResponseBody>

    /**
     * ReportApi.uploadReportFile builds this part with NetworkUtils.createFilePart and gets back
     * the file's RemoteUrl, one call per attached file.
     */
    @Multipart
    @POST("/api/2.0/files")
    fun uploadFile(@Part part: MultipartBody.Part): Call<RemoteUrl>

    /** The placeholder is "id", not "userId" as in the ticket paths. */
    @POST("/api/2.0/user_model/app_user/{id}")
    suspend fun updateUser(@Path("id") id: String, @Body request: UpdateUserRequest): Response<UpdateUserResponse>
}
