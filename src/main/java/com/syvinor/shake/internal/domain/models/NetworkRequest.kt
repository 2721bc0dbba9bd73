/*
 * Holds one HTTP call's method, status, URL, bodies, headers and duration as a history entry
 * ordered by timestamp.
 */
package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** A recorded HTTP call. */
class NetworkRequest : ActivityHistoryEvent() {
    @Expose var method: String? = null
    @Expose var statusCode: String? = null
    @Expose var url: String? = null
    @Expose var requestBody: String? = null
    @Expose var responseBody: String? = null
    /**
     * Duration defaults to 0 and both header maps to empty when they are not set.
     */
    @Expose var duration: Float = 0f
    @Expose var requestHeaders: Map<String, String?> = emptyMap()
    @Expose var responseHeaders: Map<String, String?> = emptyMap()

    override fun getActivityHistoryEventType() = EventType.NETWORK_REQUEST
}
