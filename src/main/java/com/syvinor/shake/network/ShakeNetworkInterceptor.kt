package com.syvinor.shake.network

import com.syvinor.shake.Shake
import java.util.Date
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Written from its callers (the app's HTTP clients add it last): records each request with its
 * response in Shake's activity history (Shake.insertNetworkRequest), then returns the response
 * unchanged. Bodies are read without consuming them: the request's from a copy (one-shot and
 * duplex bodies are left out), the response's through peekBody, up to MAX_BODY bytes.
 */
class ShakeNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = Date()
        val response = chain.proceed(request)
        val duration = (System.currentTimeMillis() - start.time).toFloat()

        val requestBody = request.body?.takeUnless { it.isOneShot() || it.isDuplex() }?.let { body ->
            try {
                Buffer().also(body::writeTo).readUtf8()
            } catch (e: Exception) {
                null
            }
        }
        val responseBody = try {
            response.peekBody(MAX_BODY).string()
        } catch (e: Exception) {
            null
        }

        Shake.insertNetworkRequest(
            NetworkRequestBuilder()
                .setUrl(request.url.toString())
                .setMethod(request.method)
                .setStatusCode(response.code.toString())
                .setRequestHeaders(request.headers.toMap())
                .setResponseHeaders(response.headers.toMap())
                .setRequestBody(requestBody.orEmpty())
                .setResponseBody(responseBody.orEmpty())
                .setTimestamp(start)
                .setDuration(duration)
        )
        return response
    }

    private companion object {
        const val MAX_BODY = 1024L * 1024L
    }
}
