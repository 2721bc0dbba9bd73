package org.jalmeza.android.ui.web

/**
 * A WebView load failure with the error or HTTP status [code] it reported; [cause] is the missing
 * file behind it, if known. CommonWebView reports HTTP errors by where they came from.
 */
open class WebViewException(message: String, val code: Int, cause: Throwable?) : Exception(message, cause) {
    /** An HTTP error from the app's own site. */
    sealed class BrilliantDomain(message: String, code: Int, cause: Throwable?) : WebViewException(message, code, cause) {
        class ServerError(message: String, code: Int, cause: Throwable?) : BrilliantDomain(message, code, cause)
        class Media(message: String, code: Int, cause: Throwable?) : BrilliantDomain(message, code, cause)
        class Unknown(message: String, code: Int, cause: Throwable?) : BrilliantDomain(message, code, cause)
    }

    /** An HTTP error from another site. */
    class ExternalDomain(message: String, code: Int, cause: Throwable?) : WebViewException(message, code, cause)

    /** An HTTP error without a url or a status. */
    class Unknown(message: String, code: Int, cause: Throwable?) : WebViewException(message, code, cause)
}
