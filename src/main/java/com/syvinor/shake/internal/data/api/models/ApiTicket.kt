package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/** A ticket (a sent report and its chat) as the server sends it. */
class ApiTicket(
    @Expose var id: String? = null,
    @Expose var title: String? = null,
    @Expose var type: String? = null,
    @Expose var time: String? = null,
    @Expose var screenshot: String? = null,
    @Expose var messages: List<ApiChatMessage>? = null,
)
