package com.syvinor.shake.internal

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each API call and its status code to the SDK log.
 */
class BaseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Logger2.logDebug("${request.method} ${request.url.encodedPath} -> ${response.code}")
        return response
    }
}
