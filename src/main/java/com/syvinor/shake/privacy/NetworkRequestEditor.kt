package com.syvinor.shake.privacy

/**
 * One recorded network request as a NetworkRequestsFilter sees it: its URL and request headers as
 * recorded, and its request and response bodies, which the filter may replace.
 */
class NetworkRequestEditor(
    val url: String,
    val requestHeaders: Map<String, String>,
    var requestBody: String,
    var responseBody: String,
)
