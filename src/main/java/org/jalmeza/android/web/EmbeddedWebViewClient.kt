/*
 * Adapts the base link handling for an EmbeddedWebView: links can be disabled entirely, and links
 * the base class would load in place are sent to UrlResolverActivity instead, so this WebView
 * never navigates by itself. After each page finishes, it notifies the EmbeddedWebView and runs
 * bundled asset scripts, adding the zoom script only when zoomable is set. GET requests are served
 * from ResourceService when it returns a stream, and favicons get an empty response.
 */
package org.jalmeza.android.web

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import java.io.IOException

import org.jalmeza.android.ResourceService
import org.jalmeza.android.url.UrlResolverActivity

internal class EmbeddedWebViewClient(
        private val clickable: Boolean,
        private val zoomable: Boolean
) : BrWebViewClient(null) {

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return shouldOverrideUrlLoading(view, if (url != null) Uri.parse(url) else null)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url)
    }

    /**
     * Always returns true. A non-clickable view blocks every link; otherwise the base class
     * handles what it can, and a false from it, meaning a listed host to load in place, becomes a
     * resolver launch.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, uri: Uri?): Boolean {

        if (!clickable) {
            return true
        }

        // The base class was built with a null listener, so it takes its context from the view,
        // just as this method does.
        if (!super.shouldOverrideUrlLoading(view, uri)) {
            val context = view?.context

            if (context !is Activity) {
                return true
            }

            context.startActivity(UrlResolverActivity.resolveUrl(
                    context,
                    uri?.takeIf { it.authority?.isEmpty() ?: false }?.run {
                        WebActivity.makeAbsoluteUri(this)
                    } ?: uri
            ))
        }

        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // NO-OP
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // The base call forwards to a listener that is always null for this class.
        super.onPageFinished(view, url)

        (view as? EmbeddedWebView)?.onPageFinished()

        view?.context?.assets?.run {
            zoomable.takeIf { it }?.run {
                try {
                    BrWebView.evaluateJs(view, open("zoom.js"))
                } catch (e: IOException) {
                    // NO-OP
                }
            }
            // scroll.js and visualizations.js share one try, so an IOException opening scroll.js
            // also skips visualizations.js.
            try {
                BrWebView.evaluateJs(view, open("scroll.js"))
                BrWebView.evaluateJs(view, open("visualizations.js"))
            } catch (e: IOException) {
                // NO-OP
            }
        }
    }

    @TargetApi(21)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {

        val uri = request?.url ?: return super.shouldInterceptRequest(view, request)

        val context = view?.context ?: return super.shouldInterceptRequest(view, request)

        // A response with no data stops the favicon from being fetched.
        if ("favicon.ico" == uri.lastPathSegment) {
            return WebResourceResponse("image/png", null, null)
        }

        val url = uri.toString()

        // Only GET requests are looked up; other methods, or a null stream, fall back to the
        // default load.
        val stream = when (request.method) {
            "GET" -> ResourceService.fetchResourceForWebView(context, url)
            else -> null
        }

        return if (stream != null)
            // The MIME type comes from the URL's extension, so .../a.png gives image/png; an
            // unknown extension leaves it null.
            WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)),
                    "UTF-8",
                    stream)
        else
            super.shouldInterceptRequest(view, request)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // NO-OP
    }
}
