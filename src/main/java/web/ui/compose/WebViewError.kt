package web.ui.compose

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient

data class WebViewError(
    val request: WebResourceRequest?,
    val error: WebResourceError,
) {
    /**
     * True only for connect, host-lookup and timeout failures; every other error code, including
     * unknown ones, counts as not retryable.
     */
    val retryable = error.errorCode in RETRYABLE_ERROR_CODES

    companion object {
        val RETRYABLE_ERROR_CODES = arrayOf(
            WebViewClient.ERROR_CONNECT, // Generic "failed to connect"
            WebViewClient.ERROR_HOST_LOOKUP, // Generic "failed to look up hostname"
            WebViewClient.ERROR_TIMEOUT, // Generic "connection timed out"
        )
    }
}
