package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/** Someone in the tickets' chats: the app user (role MOBILE_SDK) or an operator. */
class ApiChatParticipant(
    @Expose var id: String? = null,
    @Expose var name: String? = null,
    @Expose var role: String? = null,
)
