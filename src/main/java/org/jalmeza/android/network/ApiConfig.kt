/*
 * Builds a base URL from a scheme and a domain, and keeps one mutable, shared current config.
 */
package org.jalmeza.android.network

import kotlinx.serialization.Serializable

@Serializable
data class ApiConfig(
    val name: String = "prod",
    val scheme: String = "https",
    val domain: String = "learning.example"
) {
    fun getUrl(): String {
        return "$scheme://$domain"
    }

    fun describe(): String {
        return "${getUrl()} ($name)"
    }

    companion object {
        val DEFAULT = ApiConfig()

        var current = DEFAULT

        /**
         * This is recomputed on every read, so reassigning current changes it immediately.
         */
        val baseUrl: String
            get() = current.getUrl()
    }
}
