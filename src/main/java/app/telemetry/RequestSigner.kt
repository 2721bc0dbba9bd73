/*
 * Holds a shared HMAC-SHA256 `Mac` keyed from a fixed string, and a helper that makes random
 * alphanumeric strings.
 */
package app.telemetry

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object RequestSigner {
    /**
     * 62 characters: lowercase, uppercase, then digits.
     */
    private val ALPHABET = (('a'..'z') + ('A'..'Z') + ('0'..'9')).toCharArray()

    val hmac: Mac = Mac.getInstance("HmacSHA256").apply {
        init(SecretKeySpec(buildString { append("SECRET_PLACEHOLDER") }.toByteArray(), "HmacSHA256"))
    }

    // Random 32-character alphanumeric string.
    fun randomString() = buildString(32) { repeat(32) { append(ALPHABET.random()) } }
}
