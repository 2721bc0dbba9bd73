package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/**
 * Answer to tickets_sync: the user's tickets.
 */
class FetchTicketsResponse(@Expose var tickets: List<Map<String, Any?>>? = null)
