/*
 * Decides, for each navigation in a WebView, whether the app handles the link itself or lets the
 * WebView load it, and forwards page start, finish and error events to an optional listener. Both
 * platform shouldOverrideUrlLoading overloads reduce the target to a Uri and call one shared
 * method, which subclasses can override. That method dispatches on scheme and host: mail and share
 * links open chooser or email screens, result links finish the hosting activity, listed hosts may
 * be routed through UrlResolverActivity, and other links go to an external app. Returning true
 * keeps the WebView from loading the URL, while false lets it load.
 */
package org.jalmeza.android.web

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import java.util.regex.Pattern

import org.jalmeza.android.R
import org.jalmeza.android.url.PaywallResolver
import org.jalmeza.android.url.UrlResolverActivity
import org.jalmeza.android.utils.BrUtils

/**
 * The listener is optional; when it is null, page events are dropped and intents are started from
 * the WebView's own context.
 */
open class BrWebViewClient(private val listener: WebLoadListener?) : WebViewClient() {

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return shouldOverrideUrlLoading(view, if (url != null) Uri.parse(url) else null)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url)
    }

    @TargetApi(Build.VERSION_CODES.N)
    internal open fun shouldOverrideUrlLoading(view: WebView?, uri: Uri?): Boolean {

        if (uri == null) {
            return true
        }

        // The listener's activity is preferred over the view's context, because starting and
        // finishing activities below needs an Activity.
        val context = listener?.activity ?: view?.context

        if (context !is Activity) {
            return true
        }

        val url = uri.toString()
        val host = uri.authority

        if (url.startsWith(SCHEME_MAILTO)) {
            context.startActivity(Intent.createChooser(
                    Intent(Intent.ACTION_SENDTO, uri),
                    context.getString(R.string.email_chooser_title)
            ))
        } else if (url.startsWith(SCHEME_SHARE)) {
            // Share links with any authority other than the email one are blocked and nothing else
            // happens.
            if (host == AUTHORITY_EMAIL) {
                BrUtils.mailto(
                        context,
                        context.getString(R.string.share_email_title),
                        "",
                        uri.getQueryParameter(QUERY_PARAM_SUBJECT),
                        uri.getQueryParameter(QUERY_PARAM_BODY)
                )
            }
        } else if (url.startsWith(URL_PROBLEM_SAVED)) {
            // Reports RESULT_OK to the caller and closes the activity before the confirmation
            // toast is shown.
            context.setResult(Activity.RESULT_OK)
            context.finish()
            Toast.makeText(context, R.string.solvable_saved, Toast.LENGTH_SHORT).show()
        } else if (url.startsWith(SCHEME_NUX)) {
            context.setResult(200)
            context.finish()
        } else if (TRUSTED_HOSTS.any { host.equals(it, ignoreCase = true) }) {

            // Of the listed hosts, only learnsite.example and an empty authority go on to
            // resolution; the other hosts, and paths that shouldResolveUrl rejects, load here
            // directly.
            if (host.equals("learnsite.example", ignoreCase = true) || host != null && host.isEmpty()) {
                if (shouldResolveUrl(uri.path ?: "")) {
                    val resolverIntent: Intent

                    try {
                        // If resolveUrl throws a NullPointerException, the load is blocked and
                        // nothing is started.
                        resolverIntent = UrlResolverActivity.resolveUrl(context, url)
                    } catch (e: NullPointerException) {
                        return true
                    }

                    // When the resolver picks a screen other than WebActivity, that screen takes
                    // over and this WebView does not load.
                    if (WebActivity::class.java.name != resolverIntent.component?.className) {
                        context.startActivity(resolverIntent)
                        return true
                    }

                    // Any newwindow value other than false or 0 opens the same URL in a fresh
                    // WebActivity.
                    if (uri.getBooleanQueryParameter(QUERY_PARAM_NEW_WINDOW, false)) {
                        context.startActivity(WebActivity.getIntent(context, url))
                        return true
                    }

                    // The newbrowser parameter uses the same boolean test, but it hands the URL to
                    // whatever app handles ACTION_VIEW.
                    if (uri.getBooleanQueryParameter(QUERY_PARAM_NEW_BROWSER, false)) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        return true
                    }

                    // Paths that match PaywallResolver's pattern still go to the resolver intent,
                    // even though that intent targets WebActivity.
                    if (PaywallResolver.GIFT_BULK_SUBSCRIPTION_PATTERN.matcher(uri.path).find()) {
                        context.startActivity(resolverIntent)
                        return true
                    }

                    // Only at this point does the WebView load the URL in place.
                    return false
                }
                return false
            }
            return false
        } else {
            // Unlisted hosts arrive here, including a null authority, which Kotlin's nullable
            // equals never matches to a non-null entry; a missing handler only shows a toast.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.error_no_activity, Toast.LENGTH_SHORT).show()
            }

        }
        return true
    }

    /**
     * Returns true for login paths and for anything outside /account/ that is not a PATH_PROFILE
     * page. For example, /account/login/ gives true, /account/settings gives false,
     * /profile/personal-information gives false and /courses/x gives true.
     */
    private fun shouldResolveUrl(path: String): Boolean {
        return path.startsWith(PATH_LOGIN)
                || !path.startsWith(PATH_ACCOUNT) && !PATH_PROFILE.matcher(path).find()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        listener?.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        listener?.onPageFinished()
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        listener?.onReceivedError(request?.url?.toString())
    }

    /**
     * Receives page events, and its activity also serves as the context for launching intents.
     */
    interface WebLoadListener {
        val activity: Activity?
        fun onPageStarted()
        fun onPageFinished()
        fun onReceivedError(failingUrl: String?)
    }

    companion object {
        /**
         * Entries are compared case-insensitively against the Uri authority; the empty entry
         * matches links whose authority is an empty string.
         */
        private val TRUSTED_HOSTS = arrayOf("learnsite.example",
                "help.learnsite.example",
                "facebook.com",
                "www.facebook.com",
                "m.facebook.com",
                "accounts.google.com",
                "accounts.youtube.com",
                "")

        private val PATH_PROFILE = Pattern.compile("^/profile/(opt-out-preferences|all-notification-preferences|personal-information|selecttimezone)/?")

        private val AUTHORITY_EMAIL = "email"

        private val SCHEME_MAILTO = "mailto"
        private val SCHEME_SHARE = "share"
        private val SCHEME_NUX = "nux"

        /**
         * Matched as a prefix of the full URL, like the scheme constants above.
         */
        private val URL_PROBLEM_SAVED = "problem://saved"

        private val PATH_ACCOUNT = "/account/"
        private val PATH_LOGIN = "/account/login/"

        private val QUERY_PARAM_SUBJECT = "subject"
        private val QUERY_PARAM_BODY = "body"
        private val QUERY_PARAM_NEW_WINDOW = "newwindow"
        private val QUERY_PARAM_NEW_BROWSER = "newbrowser"
    }
}
