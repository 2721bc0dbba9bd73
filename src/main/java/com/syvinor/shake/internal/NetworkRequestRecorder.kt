/*
 * Records requests given either as a NetworkRequest or as an HttpURLConnection, which is turned
 * into a NetworkRequest and always filtered. The feature check, the filter and the timestamp run
 * on the caller's thread. Body processing, redaction and the database insert then run on one
 * background thread, so inserts keep the order of the calls.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.NetworkRequest
import com.syvinor.shake.privacy.NetworkRequestEditor
import java.net.HttpURLConnection
import java.util.concurrent.Executors

/**
 * Stores the app's HTTP calls for the activity history: the app's network filter may edit the
 * bodies, then long or binary bodies are cut and sensitive values redacted.
 */
internal class NetworkRequestRecorder(
    private val database: DbApi,
    private val featureFlagProvider: FeatureFlagProvider,
    private val notificationFilter: NotificationFilter,
    private val bodyProcessor: NetworkBodyProcessor,
    private val redactor: SensitiveDataRedactor,
) {
    /**
     * The single thread runs tasks one at a time in submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /** [filtered] says whether the app's network filter applies (requests the app hands in). */
    fun record(request: NetworkRequest, filtered: Boolean) {
        // When the feature is off, nothing is stored and the app's filter is not called.
        if (!featureFlagProvider.isEnabled()) return
        if (filtered) {
            // Null url, header values and bodies are passed to the editor as "".
            val editor = notificationFilter.filter(
                NetworkRequestEditor(request.url ?: "", request.requestHeaders.mapValues { it.value ?: "" },
                    request.requestBody ?: "", request.responseBody ?: "")
            )
            request.requestBody = editor.requestBody
            request.responseBody = editor.responseBody
        }
        // A timestamp the caller set is kept.
        if (request.timestamp == null) request.timestamp = DateUtils.now()
        executor.execute {
            bodyProcessor.processBodies(request)
            // The request is changed on the background thread after record returns.
            if (featureFlagProvider.isNotificationsEnabled()) redactor.redactNetworkRequest(request)
            database.insertNetworkRequest(request)
        }
    }

    fun record(connection: HttpURLConnection, requestBody: String?, responseBody: String?) {
        val request = NetworkRequest().apply {
            method = connection.requestMethod
            url = connection.url.toString()
            // Reading responseCode can throw when no response is available; the status is then
            // null.
            statusCode = runCatching { connection.responseCode.toString() }.getOrNull()
            this.requestBody = requestBody
            this.responseBody = responseBody
            // The null key of headerFields is dropped, and multiple values of one header are
            // joined with commas.
            responseHeaders = connection.headerFields.filterKeys { it != null }.mapValues { it.value.joinToString(",") }
        }
        record(request, true)
    }

    fun getNetworkRequests(): List<NetworkRequest> = database.getNetworkRequests()
}
