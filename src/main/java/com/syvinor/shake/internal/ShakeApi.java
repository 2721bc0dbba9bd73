package com.syvinor.shake.internal;

import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.syvinor.shake.internal.data.api.models.ApiChatMessage;
import com.syvinor.shake.internal.data.api.models.FetchTicketsResponse;
import com.syvinor.shake.internal.data.api.models.ReadTicketRequest;
import com.syvinor.shake.internal.data.api.models.ReadTicketResponse;
import com.syvinor.shake.internal.data.api.models.RegisterUserRequest;
import com.syvinor.shake.internal.data.api.models.RegisterUserResponse;
import com.syvinor.shake.internal.data.api.models.ReplyTicketRequest;
import com.syvinor.shake.internal.data.api.models.UpdateUserRequest;
import com.syvinor.shake.internal.data.api.models.UpdateUserResponse;
import com.syvinor.shake.internal.domain.models.RemoteUrl;
import com.syvinor.shake.internal.domain.models.ShakeReport;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Each method maps to one path under /api/2.0. Methods with a trailing continuation parameter
 * return Object, while the upload and report methods take no continuation.
 */
public interface ShakeApi {
    @POST("/api/2.0/user_model/app_user")
    Object registerUser(@Body RegisterUserRequest request, Continuation<? super RegisterUserResponse> continuation);

    /**
     * Uses the same path as registerUser. The user is picked by the device_token parameter, not by
     * a path segment.
     */
    @DELETE("/api/2.0/user_model/app_user")
    Object deleteUser(@Query("device_token") String deviceToken, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * lastSyncMilliseconds is a boxed Long, so callers may pass null for it.
     */
    @GET("/api/2.0/user_model/app_user/{userId}/tickets_sync")
    Object fetchTicketsSync(@Path("userId") String userId, @Query("last_sync") Long lastSyncMilliseconds, Continuation<? super FetchTicketsResponse> continuation);

    @POST("/api/2.0/user_model/app_user/{userId}/tickets/reply")
    Object replyToTicket(@Path("userId") String userId, @Body ReplyTicketRequest request, Continuation<? super ApiChatMessage> continuation);

    @POST("/api/2.0/user_model/app_user/{userId}/tickets/read")
    Object markTicketsRead(@Path("userId") String userId, @Body ReadTicketRequest request, Continuation<? super ReadTicketResponse> continuation);

    @Multipart
    @POST("/api/2.0/files/crash_report")
    Call<ResponseBody> uploadCrashReportFile(@Part MultipartBody.Part part);

    /**
     * sendCrashReport and sendIssueReport take the same ShakeReport body and differ only in path.
     */
    @POST("/api/2.0/crash_reporting/apps")
    Call<ResponseBody> sendCrashReport(@Body ShakeReport reportDataDto);

    /**
     * Uses the same path as sendIssueReport; only the annotation and the arguments differ.
     */
    @GET("/api/2.0/issue_tracking/apps")
    Object fetchIssueTrackingApps(Continuation<? super Response<ResponseBody>> continuation);

    @POST("/api/2.0/issue_tracking/apps")
    Call<ResponseBody> sendIssueReport(@Body ShakeReport reportDataDto);

    @Multipart
    @POST("/api/2.0/files")
    Call<RemoteUrl> uploadFile(@Part MultipartBody.Part part);

    /**
     * The placeholder here is "id", not "userId" as in the ticket paths, and it must stay equal to
     * the parameter name below.
     */
    @POST("/api/2.0/user_model/app_user/{id}")
    Object updateUser(@Path("id") String id, @Body UpdateUserRequest request, Continuation<? super Response<UpdateUserResponse>> continuation);
}
