/*
 * An OkHttp interceptor that rebuilds each outgoing request with extra headers before passing it
 * down the chain. These are: the WebView cookies for the request's scheme and host, a CSRF token
 * taken from those cookies, fixed client and version strings, a referer, a JSON Accept type, the
 * analytics user and install identities, and a signature. The signature is an HMAC over a fresh
 * random string, the URL path and query, and the body text, with the random string appended.
 * Because header() replaces any header of the same name, these values override anything the caller
 * set.
 */
package org.jalmeza.android.network

import android.webkit.CookieManager
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.nio.charset.Charset
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.api.BrUrlBuilder
import org.jalmeza.android.utils.BrCrypto
import org.jalmeza.android.utils.BrUtils

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // CSRF and authentication.
        val url = request.url()
        // Reads the cookie string stored for the request's scheme and host. When it is null,
        // neither the Cookie nor the CSRF header is added.
        val csrfToken = CookieManager.getInstance()
            .getCookie(BrUtils.domain(url.scheme(), url.host()))
        if (csrfToken != null) {
            requestBuilder.header(
                HEADER_COOKIE,
                csrfToken
            )
            // The CSRF header is added only when the cookie string contains a csrftoken entry.
            getCsrfToken(csrfToken)?.let { token ->
                requestBuilder.header(
                    HEADER_CSRF_TOKEN, token
                )
            }
        }

        // Identify the traffic source.
        requestBuilder.header(
            HEADER_USER_AGENT,
            "brilliant-android-4.2.0"
        )
        requestBuilder.header(
            HEADER_REFERER,
            BrUrlBuilder.getBaseUriBuilder().toString()
        )
        requestBuilder.header(
            HEADER_ACCEPT, MEDIA_TYPE
        )

        // Identify the host device, user, and client signature.
        requestBuilder.header(
            HEADER_USER_ID,
            BrAnalytics.getUserIdentity()
        )
        requestBuilder.header(
            HEADER_INSTALL_ID,
            BrAnalytics.getInstallIdentity()
        )
        requestBuilder.header(
            HEADER_APP_VERSION,
            "android-4.2.0"
        )
        // The signature is computed from the original request's URL and body, which the rebuilt
        // request carries unchanged.
        requestBuilder.header(
            HEADER_SIGNATURE,
            signature(url, request.body())
        )

        // Send data.
        return chain.proceed(requestBuilder.build())
    }

    /*
        Returns a signature, comprising of:
        - An HMAC of a random 32-char alphanumeric string,
        the request's URL path, and the request body.
        - Followed by the random 32-char string itself.
    */
    private fun signature(
        url: HttpUrl,
        body: RequestBody?
    ): String {
        // New random characters on every call, so two identical requests get different signatures.
        val randomBits = BrCrypto.randomAlphanumeric(32)
        var path = ""
        // Re-encodes the encoded path, decoded query and fragment as ASCII; for example, path /a
        // with query x=1 gives "/a?x=1". On URISyntaxException the path stays empty, and the hash
        // then covers only the random string and the body.
        try {
            // Calculate the path.
            path = URI(
                null, null, url.encodedPath(), url.query(),
                url.fragment()
            ).toASCIIString()
        } catch (ignored: URISyntaxException) {}
        var bodyStr = ""
        // Reads the whole body into memory. The charset comes from the content type, with UTF-8
        // used when there is no content type or it names no charset.
        if (body != null) {
            val buffer = Buffer()
            body.writeTo(buffer)
            val contentType = body.contentType()
            val charset =
                contentType?.charset(Charset.forName(UTF8)) ?: Charset.forName(UTF8)
            bodyStr = buffer.readString(charset)
        }
        // Calculate the hash.
        val salt = randomBits + path + bodyStr
        val hash = BrCrypto.hmac(salt)
        // Generate the signature.
        return hash + randomBits
    }

    companion object {

        private const val HEADER_ACCEPT = "Accept"
        private const val HEADER_APP_VERSION =
            "X-b-app-version"
        private const val HEADER_COOKIE = "Cookie"
        private const val HEADER_CSRF_TOKEN = "X-CSRFToken"
        private const val HEADER_INSTALL_ID =
            "X-b-client-install-identity"
        private const val HEADER_REFERER = "Referer"
        private const val HEADER_USER_AGENT = "User-Agent"
        private const val HEADER_USER_ID =
            "X-b-user-identity"
        private const val HEADER_SIGNATURE = "X-b-a"

        private const val MEDIA_TYPE = "application/json"
        private const val UTF8 = "UTF-8"

        /**
         * The lookbehind keeps "csrftoken=" out of the match, and the match stops at the next
         * semicolon; for example, "a=1; csrftoken=abc; b=2" yields "abc".
         */
        private val csrfTokenRegex =
            "(?<=csrftoken=)([^;]*)".toRegex()

        private fun getCsrfToken(
            csrfToken: String
        ): String? {
            // Only the first match is used. The result is null when the string has no csrftoken
            // entry.
            return csrfTokenRegex.find(csrfToken)?.value
        }

    }

}
