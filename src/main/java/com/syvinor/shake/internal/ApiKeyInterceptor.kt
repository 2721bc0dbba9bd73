package com.syvinor.shake.internal

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the API key given to Shake.start with every request (same header as the chat socket).
 */
class ApiKeyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-API-KEY", SettingsStore.apiKey ?: "").build())
}
