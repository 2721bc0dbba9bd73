package com.syvinor.shake.network

import com.syvinor.shake.Shake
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
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        val duration = (System.currentTimeMillis() - start).toFloat()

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
            NetworkRequestBuilder().also {
                it.url = request.url.toString()
                it.method = request.method
                it.statusCode = response.code.toString()
                it.requestHeaders = request.headers.toMap()
                it.responseHeaders = response.headers.toMap()
                it.requestBody = requestBody
                it.responseBody = responseBody
                it.duration = duration
            }
        )
        return response
    }

    private companion object {
        const val MAX_BODY = 1024L * 1024L
    }
}
