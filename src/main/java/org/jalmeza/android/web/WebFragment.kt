/*
 * Shows a URL in a WebView and retries failed loads after a doubling delay, then switches to an
 * offline page. newInstance puts the URL into the arguments bundle, and onCreateView loads it and
 * wires up the clients. BrWebViewClient calls back into onPageStarted, onPageFinished and
 * onReceivedError, which share the error flag and retryDelay. The retry button resets both.
 */
package org.jalmeza.android.web

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import kotlinx.android.synthetic.main.web_fragment.view.*
import org.jalmeza.android.BrFragment
import org.jalmeza.android.R

class WebFragment : BrFragment(), BrWebViewClient.WebLoadListener {

    companion object {
        private const val BUNDLE_URL = "org.jalmeza.android.Url"
        private const val INITIAL_RETRY_DELAY = 500
        private const val MAX_RETRY_DELAY = 4000

        fun newInstance(uri: Uri): WebFragment {
            val fragment = WebFragment()

            // Paths on the site host always get a trailing slash
            val url = if ("courses.example" == uri.authority) {
                val path = uri.path
                if (path != null && !path.endsWith("/")) {
                    uri.buildUpon().path("${uri.path}/").build()
                } else {
                    uri
                }
            } else {
                uri
            }

            val args = Bundle()
            args.putString(BUNDLE_URL, url.toString())
            fragment.arguments = args

            return fragment
        }
    }

    private var error: Boolean = false
    private var retryDelay: Int = INITIAL_RETRY_DELAY

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.web_fragment, container, false)

        view.webView.webViewClient = BrWebViewClient(this)
        view.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                // Skipped while in error so a late title doesn't replace the offline title set in
                // onReceivedError.
                if (!error) activity?.title = title
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The lambda's own view parameter shadows the fragment's, so the progress bar is
                // reached through the fragment's root view.
                this@WebFragment.view?.pbSearch?.update(newProgress)
            }
        }
        view.webView.loadUrl(args.getString(BUNDLE_URL))

        val bOfflineRetry = view.viewSwitcherWeb.findViewById(R.id.bOfflineRetry) as Button?
        bOfflineRetry?.setOnClickListener {
            error = false
            retryDelay = INITIAL_RETRY_DELAY
            reload()
            // Goes back from the offline child, which showNext in onReceivedError brought up.
            view.viewSwitcherWeb.showPrevious()
        }

        return view
    }

    fun reload() {
        view?.webView?.reload()
    }

    fun onBackPressed(): Boolean {
        val webView = view?.webView

        return if (webView?.canGoBack() == true) {
            webView.goBack()
            true
        } else {
            // False lets the caller handle the back press itself.
            false
        }
    }

    override fun onPageStarted() {
        view?.pbSearch?.start()
        // Cleared on every start, so a retried load that succeeds counts as clean.
        error = false
    }

    override fun onPageFinished() {
        val view = view ?: return

        view.pbSearch.finish()
        if (!error) {
            view.webView.visibility = View.VISIBLE
            // A success resets the backoff, so the next failure waits 500 ms again.
            retryDelay = INITIAL_RETRY_DELAY
        }
    }

    override fun onReceivedError(failingUrl: String?) {
        error = true
        view?.webView?.visibility = View.INVISIBLE

        // Retry with a doubling delay until it exceeds MAX_RETRY_DELAY, then show the offline page
        if (retryDelay <= MAX_RETRY_DELAY && failingUrl != null) {
            Handler().postDelayed({
                view?.webView?.loadUrl(failingUrl)
                // Doubled only when the posted retry runs, so it still doubles if the view is
                // gone.
                retryDelay *= 2
                }, retryDelay.toLong())
        } else {
            view?.viewSwitcherWeb?.showNext()
            activity?.setTitle(R.string.offline_oops)
        }
    }
}
