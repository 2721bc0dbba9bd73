package com.syvinor.shake.internal;

import Fe.F_2;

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
    @He.o_2("/api/2.0/user_model/app_user")
    Object registerUser(@He.a_2 RegisterUserRequest request, Ta.f_2<? super RegisterUserResponse> continuation);

    /**
     * Uses the same path as registerUser. The user is picked by the device_token parameter, not by
     * a path segment.
     */
    @He.b_2("/api/2.0/user_model/app_user")
    Object deleteUser(@He.t_2("device_token") String deviceToken, Ta.f_2<? super F_2<ResponseBody>> continuation);

    /**
     * lastSyncMilliseconds is a boxed Long, so callers may pass null for it.
     */
    @He.f_2("/api/2.0/user_model/app_user/{userId}/tickets_sync")
    Object fetchTicketsSync(@He.s_2("userId") String userId, @He.t_2("last_sync") Long lastSyncMilliseconds, Ta.f_2<? super FetchTicketsResponse> continuation);

    @He.o_2("/api/2.0/user_model/app_user/{userId}/tickets/reply")
    Object replyToTicket(@He.s_2("userId") String userId, @He.a_2 ReplyTicketRequest request, Ta.f_2<? super ApiChatMessage> continuation);

    @He.o_2("/api/2.0/user_model/app_user/{userId}/tickets/read")
    Object markTicketsRead(@He.s_2("userId") String userId, @He.a_2 ReadTicketRequest request, Ta.f_2<? super ReadTicketResponse> continuation);

    @He.l
    @He.o_2("/api/2.0/files/crash_report")
    Fe.d_2<ResponseBody> uploadCrashReportFile(@He.q_2 MultipartBody.Part part);

    /**
     * sendCrashReport and sendIssueReport take the same ShakeReport body and differ only in path.
     */
    @He.o_2("/api/2.0/crash_reporting/apps")
    Fe.d_2<ResponseBody> sendCrashReport(@He.a_2 ShakeReport reportDataDto);

    /**
     * Uses the same path as sendIssueReport; only the annotation and the arguments differ.
     */
    @He.f_2("/api/2.0/issue_tracking/apps")
    Object fetchIssueTrackingApps(Ta.f_2<? super F_2<ResponseBody>> continuation);

    @He.o_2("/api/2.0/issue_tracking/apps")
    Fe.d_2<ResponseBody> sendIssueReport(@He.a_2 ShakeReport reportDataDto);

    @He.l
    @He.o_2("/api/2.0/files")
    Fe.d_2<RemoteUrl> uploadFile(@He.q_2 MultipartBody.Part part);

    /**
     * The placeholder here is "id", not "userId" as in the ticket paths, and it must stay equal to
     * the parameter name below.
     */
    @He.o_2("/api/2.0/user_model/app_user/{id}")
    Object updateUser(@He.s_2("id") String id, @He.a_2 UpdateUserRequest request, Ta.f_2<? super F_2<UpdateUserResponse>> continuation);
}
