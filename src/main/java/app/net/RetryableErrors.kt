/*
 * Decides whether a failure is worth retrying. It walks the cause chain looking for network
 * exceptions, or for HTTP or WebView errors whose status code is in the retry list.
 */
package app.net

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import org.jalmeza.android.ui.web.WebViewException
import retrofit2.HttpException

// HTTP status codes that are worth retrying.
private val retryStatusCodes = arrayOf(408, 502, 503, 504, 521, 522, 523, 524, 525, 598)

/**
 * Tests this throwable, then each cause in turn, stopping at the first match.
 */
private fun Throwable.anyCauseMatches(fn: (Throwable) -> Boolean): Boolean =
    fn(this) || cause?.anyCauseMatches(fn) == true

fun Throwable.hasRetryableCause() = anyCauseMatches(Throwable::isRetryableError)

/**
 * Example: HttpException 503 matches, and 500 does not unless one of its causes matches.
 */
internal fun Throwable.isRetryableError(): Boolean =
    this is ConnectException ||
        this is SocketException ||
        this is SocketTimeoutException ||
        this is SSLHandshakeException ||
        this is UnknownHostException ||
        this is TimeoutException ||
        (this is HttpException && code() in retryStatusCodes) ||
        (this is WebViewException && code in retryStatusCodes) ||
        cause?.isRetryableError() == true
