package org.jalmeza.android.network

/**
 * The server the REST client talks to: the address of the current ApiConfig, as the base URL
 * Retrofit needs (ending in "/").
 */
class ServerEnvironment(val apiConfig: ApiConfig) {
    fun baseUrl(): String {
        val url = apiConfig.getUrl()
        return if (url.endsWith("/")) url else "$url/"
    }

    companion object {
        val current: ServerEnvironment
            get() = ServerEnvironment(ApiConfig.current)
    }
}
