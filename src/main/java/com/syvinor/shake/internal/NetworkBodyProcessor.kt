/*
 * Caps the size of a network request's request and response bodies, then replaces any body that
 * MetadataSizes.isText rejects with the literal "Binary data". processBodies changes the
 * NetworkRequest in place, and each step skips a null body.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.NetworkRequest

internal class NetworkBodyProcessor {

    /**
     * Truncation runs before the binary checks, so isText only sees the already-shortened string.
     */
    fun processBodies(networkRequest: NetworkRequest) {
        truncateRequestBody(networkRequest)
        truncateResponseBody(networkRequest)
        replaceBinaryRequestBody(networkRequest)
        replaceBinaryResponseBody(networkRequest)
    }

    private fun truncateRequestBody(networkRequest: NetworkRequest) {
        networkRequest.requestBody?.let {
            networkRequest.requestBody =
                StringUtils2.truncateUtf8(it, MAX_REQUEST_BODY_SIZE)
        }
    }

    private fun replaceBinaryRequestBody(networkRequest: NetworkRequest) {
        networkRequest.requestBody?.let {
            if (!MetadataSizes.isText(it)) {
                networkRequest.requestBody = "Binary data"
            }
        }
    }

    private fun truncateResponseBody(networkRequest: NetworkRequest) {
        networkRequest.responseBody?.let {
            networkRequest.responseBody =
                StringUtils2.truncateUtf8(it, MAX_RESPONSE_BODY_SIZE)
        }
    }

    private fun replaceBinaryResponseBody(networkRequest: NetworkRequest) {
        networkRequest.responseBody?.let {
            if (!MetadataSizes.isText(it)) {
                networkRequest.responseBody = "Binary data"
            }
        }
    }

    companion object {
        /**
         * These are the limits passed to truncateUtf8: 102400 is 100 × 1024 for requests, and
         * 1048576 is 1024 × 1024 for responses.
         */
        private const val MAX_REQUEST_BODY_SIZE = 102400
        private const val MAX_RESPONSE_BODY_SIZE = 1048576
    }
}
