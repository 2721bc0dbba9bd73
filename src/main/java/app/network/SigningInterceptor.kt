/*
 * Rewrites requests bound for the site's web hosts before sending them. It normalises empty path
 * segments and attaches cookies, the CSRF token and identity headers. It then adds an X-b-a
 * header, an HMAC over a random string, the encoded path, query, fragment and body. Set-Cookie
 * values from the response are saved back to the shared cookie manager. Requests to other hosts
 * pass through untouched.
 */
package app.network

import app.deeplink.DeepLinks
import app.util.HexDigits
import app.telemetry.RequestSigner
import app.net.cookieManager
import app.webview.CookieParser
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import java.net.URI

object SigningInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val realChain = chain as RealInterceptorChain

    val request = realChain.request()
    val originalUrl = request.url
    val baseUrl = originalUrl.scheme + "://" + originalUrl.host

    if (!DeepLinks.isSiteWebHost(originalUrl.scheme, originalUrl.host)) {
      return realChain.proceed(realChain.request())
    }

    val builder = request.newBuilder()

    val path = originalUrl.pathSegments
    val host = originalUrl.host

    // Normalize empty path segments, except for excluded hosts and endpoints
    var url = originalUrl
    val pathCount = path.count { it.isEmpty() }
    // Skipped when the last segment ends in '.', for the two listed hosts, and for the two enroll
    // endpoints, which keep their exact paths.
    if (path.lastOrNull()?.lastOrNull() != '.' && host != "api.mailgun.net" && host != "click.app-host.example" &&
      url.encodedPath != "/api/v4/learning-paths/enroll" && url.encodedPath != "/api/v4/learning-paths/elective-enroll"
    ) {
      // "/api/users" has no empty segment and becomes "/api/users/". The root "/" has one empty
      // segment and is left unchanged.
      if (pathCount == 0) {
        // add a trailing slash
        url = url.newBuilder().addPathSegment("").build()
      } else if (pathCount > 1) {
        // drop empty segments before the last one
        val urlBuilder = url.newBuilder()
        for (i in 0 until path.size - 1)
          // Walks indices from second-to-last down to 0, so each removal shifts only segments
          // already checked. For example, ["a","","b",""] becomes ["a","b",""], which is "/a/b/".
          if (path[path.size - 2 - i].isEmpty()) {
            urlBuilder.removePathSegment(path.size - 2 - i)
          }
        url = urlBuilder.build()
      }
    }

    builder.url(url)

    // With no cookie manager or no cookie for the host, neither Cookie nor X-CSRFToken is set.
    cookieManager()?.getCookie(baseUrl)?.let { CookieParser(it) }?.also {
      builder.header("Cookie", it.cookie)
    }?.let { it.get("csrftoken") }?.also {
      builder.header("X-CSRFToken", it)
    }

    // Unset identity fields are still sent, with empty values.
    builder.header("User-Agent", userAgent ?: "")
    builder.header("Referer", baseUrl)
    builder.header("Accept", "application/json")
    builder.header("X-b-user-identity", userIdentity ?: "")
    builder.header("X-b-client-install-identity", clientInstallIdentity ?: "")
    builder.header("X-b-app-version", "android-9.6.0")
    val requestBody = request.body

    // This random value is both part of the signed input and appended to the header.
    val timestamp = RequestSigner.randomString()
    val signedUri = URI(null, null, url.encodedPath, url.query, url.fragment).toASCIIString()
    // Reads the whole body into memory as UTF-8 so that it is covered by the signature.
    val body = if (requestBody == null) "" else Buffer().also(requestBody::writeTo).readUtf8()
    val input = timestamp + signedUri + body

    // MAC over timestamp, path, query, fragment and body, hex-encoded
    val value = synchronized(RequestSigner) {
      val digest = RequestSigner.hmac.doFinal(input.toByteArray())
      val hex = CharArray(digest.size * 2)
      for (i in digest.indices) {
        val b = digest[i].toInt()
        // Writes each byte as two hex digits, high nibble first, so the result is twice the digest
        // length.
        hex[i * 2] = HexDigits.hexDigits[(b and 0xff) ushr 4]
        hex[i * 2 + 1] = HexDigits.hexDigits[b and 0xf]
      }
      String(hex)
    }

    // The header is the hex digest followed directly by the random string.
    builder.header("X-b-a", value + timestamp)

    val newRequest = builder.build()
    val response = realChain.proceed(newRequest)

    // Cookies are stored against scheme and host only, so they match baseUrl on the next request.
    cookieManager()?.also { cookieManager ->
      response.headers.values("Set-Cookie").forEach { cookieManager.setCookie(baseUrl, it) }
      cookieManager.flush()
    }

    return response
  }

  /**
   * Set from outside this object and read on every signed request.
   */
  var userAgent: String? = null
  var userIdentity: String? = null
  var clientInstallIdentity: String? = null

  val defaultHeaders: LinkedHashMap<String, String> = linkedMapOf(
    "X-b-app-version" to "android-9.6.0"
  )
}
