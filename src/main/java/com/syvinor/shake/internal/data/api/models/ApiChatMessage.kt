package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/**
 * A chat message as the server returns it.
 */
class ApiChatMessage(@Expose var id: String? = null, @Expose var ticketId: String? = null, @Expose var message: String? = null)
