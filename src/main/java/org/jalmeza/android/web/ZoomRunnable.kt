/*
 * Opens EmbeddedWebView.ZoomView with the given html, using the origin of eji's web view.
 */
package org.jalmeza.android.web

import android.content.Context

internal class ZoomRunnable(
        private val eji: EmbeddedWebView.EmbeddedJsInterface,
        private val context: Context,
        private val html: String
) : Runnable {
    override fun run() {
        EmbeddedWebView.ZoomView.show(context, html, eji.webView.origin)
    }
}
