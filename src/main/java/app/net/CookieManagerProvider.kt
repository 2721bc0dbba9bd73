package app.net

import android.webkit.CookieManager
import logging.Logger

// CookieManager.getInstance() can throw, e.g. when no WebView provider is installed.
fun cookieManager(): CookieManager? =
    try {
        // The failure is logged and swallowed, so every caller must handle null.
        CookieManager.getInstance()
    } catch (e: Exception) {
        Logger.e("CookieManagerExt", e)
        null
    }
