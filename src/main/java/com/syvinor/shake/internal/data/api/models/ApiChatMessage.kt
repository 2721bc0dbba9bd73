package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/** A chat message of a ticket as the server sends it. */
class ApiChatMessage(
    @Expose var id: String? = null,
    @Expose var ticketId: String? = null,
    @Expose var message: String? = null,
    @Expose var created: String? = null,
    @Expose var userId: String? = null,
    @Expose var isRead: Boolean = false,
)
