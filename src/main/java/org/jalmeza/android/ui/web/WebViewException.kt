package org.jalmeza.android.ui.web

/**
 * A WebView load failure with the error or HTTP status [code] it reported; [cause] is the missing
 * file behind it, if known.
 */
open class WebViewException(message: String, val code: Int, cause: Throwable?) : Exception(message, cause)
