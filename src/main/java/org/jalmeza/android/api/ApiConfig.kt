/*
 * Holds a named API endpoint as a scheme plus a domain, builds its Uri and URL on first use, and
 * keeps a replaceable current config.
 */
package org.jalmeza.android.api

import android.net.Uri
import kotlinx.serialization.Serializable

@Serializable
data class ApiConfig(
    val name: String = "prod",
    val scheme: String = "https",
    val domain: String = "lessons.example"
) {
    /**
     * Domain goes in as an already-encoded authority, so a host with a port stays intact.
     */
    val uri: Uri by lazy(LazyThreadSafetyMode.NONE) {
        val builder = Uri.Builder()
        builder.scheme(scheme).encodedAuthority(domain)
        return@lazy builder.build()
    }

    val url: String by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy uri.toString()
    }

    companion object {
        val DEFAULT = ApiConfig()

        var current = DEFAULT
    }
}
