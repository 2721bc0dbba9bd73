/*
 * Callers set the public fields and then call build, which copies each field into a new
 * NetworkRequest and stamps it with the current time, so the timestamp records when build runs.
 * Headers default to empty maps and duration to zero.
 */
package com.syvinor.shake.network

import com.syvinor.shake.internal.DateUtils
import com.syvinor.shake.internal.domain.models.NetworkRequest

/** An HTTP call the app hands to Shake.insertNetworkRequest. */
class NetworkRequestBuilder {
    var url: String? = null
    var method: String? = null
    var statusCode: String? = null
    var requestBody: String? = null
    var responseBody: String? = null
    var requestHeaders: Map<String, String> = emptyMap()
    var responseHeaders: Map<String, String> = emptyMap()
    var duration: Float = 0f

    fun build(): NetworkRequest = NetworkRequest().also {
        it.url = url
        it.method = method
        it.statusCode = statusCode
        it.requestBody = requestBody
        it.responseBody = responseBody
        it.requestHeaders = requestHeaders
        it.responseHeaders = responseHeaders
        it.duration = duration
        it.timestamp = DateUtils.now()
    }
}
