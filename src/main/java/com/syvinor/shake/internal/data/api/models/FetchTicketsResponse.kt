package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/** The user's tickets changed since the last sync, and the chat participants. */
class FetchTicketsResponse(
    @Expose var tickets: List<ApiTicket>? = null,
    @Expose var participants: List<ApiChatParticipant>? = null,
)
