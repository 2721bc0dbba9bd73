/*
 * A WebView base that loads first-party and social sign-in pages in place and sends other links
 * out to the app or the system. It turns page events into Compose state: loading progress,
 * back-navigation availability, title, and a per-page list of request errors. Loads and console
 * messages are logged or reported along the way. Every load entry point goes through
 * runWhenLoaded, so content can be held behind a tap-to-display placeholder while the manager's
 * notification prompt flag is set. Subclasses decide through shouldOverrideUri whether an
 * internally handled link may load in this view.
 */
package org.jalmeza.android.ui.web

import app.deeplink.DeepLinks
import extensions.openLinkOrEmail
import extensions.viewScope
import logging.Logger
import app.network.SigningInterceptor
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.syvinor.shake.LogLevel
import com.syvinor.shake.Shake
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.jalmeza.android.network.ApiConfig
import state.ErrorsHolder
import web.ui.compose.WebTouchListener
import web.ui.compose.WebViewError
import web.ui.compose.WebViewManager

/**
 * The manager supplies login state, the stored user identity and the notification prompt flag.
 * navigate is launched for allow-listed links that DeepLinks does not handle internally, and it is
 * a var so the target can be swapped after construction. Only the Context constructor exists,
 * which is why ViewConstructor is suppressed.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
abstract class CommonWebView(
    context: Context,
    val manager: WebViewManager,
    var navigate: suspend (Uri) -> Unit,
) : WebView(context) {

    /**
     * Set when the current page's content becomes visible and cleared at each page start. Loaded
     * is only reported once this is true, so a finished or 100% page that has not yet drawn stays
     * in Loading or Progress.
     */
    private var pageCommitted = false

    /**
     * Holds the errors for the page in flight. Each write is done inside
     * synchronized(errorsHolder) so that a reset and an append, or two appends, cannot interleave
     * and lose an entry.
     */
    private val errorsHolder = ErrorsHolder<List<WebViewError>>()

    /**
     * Moves Idle, then Progress(0) on page start, then fractional Progress, then Loaded, with
     * Loading as the state for a finished page that has not committed.
     */
    val loadingState = mutableStateOf<LoadingState>(LoadingState.Idle)

    val errorsForCurrentRequest: StateFlow<List<WebViewError>> = errorsHolder.flow

    /**
     * Refreshed only in onPageFinished, so it lags until the next page finishes.
     */
    val canGoBack: MutableState<Boolean> = mutableStateOf(false)
    val webTitle: MutableState<String?> = mutableStateOf(null)

    /**
     * Actions queued by runWhenLoaded while the placeholder is shown, kept in the order added;
     * nothing in this class clears the list.
     */
    val pendingActions = mutableListOf<() -> Unit>()

    init {
        // This is a static setting, so it turns off remote content debugging for every WebView in
        // the process, not just this one.
        setWebContentsDebuggingEnabled(false)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The same user agent as the signing network layer, so servers see one client identity
        // from both paths.
        settings.userAgentString = SigningInterceptor.userAgent
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        // Pins text scaling at 100% so the system font size setting does not resize page text.
        settings.textZoom = 100
        webViewClient = object : WebViewClient() {
            override fun doUpdateVisitedHistory(
                view: WebView?,
                url: String?,
                isReload: Boolean
            ) {
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            // Only a Loading state is promoted here. If the commit arrives while the state is
            // Progress, Loaded waits for progress 100 or for onPageFinished.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                pageCommitted = true
                if (loadingState.value == LoadingState.Loading) {
                    loadingState.value = LoadingState.Loaded
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                canGoBack.value = canGoBack()
                // A page can finish before its content is committed; Loading then holds until
                // onPageCommitVisible upgrades it.
                loadingState.value = when {
                    pageCommitted -> LoadingState.Loaded
                    else -> LoadingState.Loading
                }
            }

            // Resets the commit flag and the error list together, so errors and Loaded state
            // always belong to the page now starting.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageCommitted = false
                loadingState.value = LoadingState.Progress(0F)
                synchronized(errorsHolder) {
                    errorsHolder.mutableFlow.value = emptyList()
                }
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Every error with a non-null error object is added to the flow for observers,
                // including subresource failures. Whether it is also logged is decided afterwards.
                if (error == null) return

                val code = error.errorCode
                WebViewError(request, error).also { webViewError ->
                    synchronized(errorsHolder) {
                        errorsHolder.mutableFlow.value = errorsHolder.mutableFlow.value + webViewError
                    }
                }

                if (error.description == null) return
                // Connection, host lookup and timeout failures still reach the error flow but are
                // not logged.
                when (code) {
                    ERROR_CONNECT, ERROR_HOST_LOOKUP,
                    ERROR_TIMEOUT -> return
                }

                val reportingError = WebViewException(
                    "onReceivedError, code: $code, url: ${request?.url}, description: ${error.description}, ",
                    code,
                    null
                )
                Logger.e("CommonWebView", reportingError)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // Tag manager requests and favicon requests are dropped before anything is built
                // or logged.
                val url = request?.url
                // custom TMS http error handling:
                if (url?.host?.contains("googletagmanager.com", ignoreCase = true) == true) {
                    return
                }
                when (url?.lastPathSegment) {
                    "favicon.ico" -> return
                }

                // -1 marks a missing response and later routes the report to
                // WebViewException.Unknown.
                val statusCode = errorResponse?.statusCode ?: -1

                // The opening "WebResourceRequest(" is added after the build, so the closing
                // parenthesis appended with the headers completes it.
                val requestStr = request?.run {
                    buildString {
                        append('\n')
                        append("url: $url, ")
                        append('\n')
                        append("method: $method, ")
                        append('\n')
                        append("hasGesture: ${hasGesture()}, ")
                        append('\n')
                        append("requestHeaders: $requestHeaders)")
                    }.let { "WebResourceRequest($it" }
                }
                val responseStr = errorResponse?.run {
                        buildString {
                            append("statusCode: $statusCode, ")
                            append('\n')
                            // Reason, MIME type and encoding are only listed when non-empty;
                            // status, headers and data are always written.
                            if (reasonPhrase?.isNotEmpty() == true) {
                                append("reason: $reasonPhrase, ")
                                append('\n')
                            }
                            if (mimeType?.isNotEmpty() == true) {
                                append("mimeType: $mimeType, ")
                                append('\n')
                            }
                            if (encoding?.isNotEmpty() == true) {
                                append("encoding: $encoding, ")
                                append('\n')
                            }
                            append("responseHeaders: $responseHeaders, ")
                            append('\n')
                            append("data: $data)")
                        }
                    }
                    ?.let { "WebResourceResponse(\n$it" }

                val errorLogMessage =
                    "onReceivedHttpError $statusCode \n${requestStr},\n${responseStr}"
                // Classifies by extension, case-insensitively. For example "app.min.JS" gives
                // "JS", lowered to "js", so Javascript. A segment with no dot gives "" and no
                // missing-file cause.
                val missingFileException = url?.lastPathSegment?.let { lastPathSegment ->
                    when (lastPathSegment.substringAfterLast('.', "").lowercase()) {
                        "" -> null
                        "js" -> MissingFileException.Javascript(lastPathSegment)
                        "png" -> MissingFileException.Image.PNG(lastPathSegment)
                        "jpg", "jpeg" -> MissingFileException.Image.JPG(lastPathSegment)
                        "gif" -> MissingFileException.Image.GIF(lastPathSegment)
                        "svg" -> MissingFileException.Image.SVG(lastPathSegment)
                        "webp" -> MissingFileException.Image.WebP(lastPathSegment)
                        "wav" -> MissingFileException.Sound(lastPathSegment)
                        "css" -> MissingFileException.CSS(lastPathSegment)
                        "xml" -> MissingFileException.XML(lastPathSegment)
                        "html" -> MissingFileException.Html(lastPathSegment)
                        else -> MissingFileException.Unknown(lastPathSegment)
                    }
                }

                // Worked case: a 503 on a first-party host gives ServerError, while a 404 whose
                // last path segment is site_media gives Media. Any status on another host gives
                // ExternalDomain, and a missing URL or response gives Unknown.
                val reportError = when {
                    url != null && statusCode != -1 -> {
                        // This is a substring match, so any host containing "jalmeza.org" counts
                        // as first-party here. The allow-list in shouldOverrideUrlLoading is
                        // stricter.
                        if (url.host?.contains("jalmeza.org") == true) {
                            when (statusCode) {
                                in 500..599 -> WebViewException.BrilliantDomain.ServerError(
                                    errorLogMessage,
                                    statusCode,
                                    missingFileException
                                )
                                else -> {
                                    // An empty path gives no last segment and falls to the
                                    // Unknown branch.
                                    if (url.pathSegments.lastOrNull() == "site_media") {
                                        WebViewException.BrilliantDomain.Media(
                                            errorLogMessage,
                                            statusCode,
                                            missingFileException
                                        )
                                    } else {
                                        WebViewException.BrilliantDomain.Unknown(
                                            errorLogMessage,
                                            statusCode,
                                            missingFileException
                                        )
                                    }
                                }
                            }
                        } else {
                            WebViewException.ExternalDomain(errorLogMessage, statusCode, missingFileException)
                        }
                    }
                    else -> WebViewException.Unknown(errorLogMessage, statusCode, missingFileException)
                }

                Logger.e("CommonWebView", reportError)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // A request without a URL is consumed and goes nowhere.
                val uri = request?.url ?: return true
                // Opaque URIs, such as mailto:, and links carrying newbrowser=true skip the
                // allow-list and go straight to the external handler below.
                if (!uri.isOpaque && !uri.getBooleanQueryParameter("newbrowser", false)) {
                    // The host is lowered with Locale.ROOT so the comparisons do not depend on the
                    // device language. A missing host becomes "" and matches no entry.
                    val host = uri.host?.lowercase(Locale.ROOT) ?: ""
                    when {
                        host == "jalmeza.org" || host.endsWith(".jalmeza.org") ||
                            host == "brilliant.com" || host.endsWith(".brilliant.com") ||
                            host == Uri.parse(ApiConfig.current.getUrl()).host ||
                            //Social Networking Accounts
                            host == "facebook.com" || host.endsWith(".facebook.com") ||
                            host == "accounts.google.com" ||
                            host == "accounts.youtube.com" -> {
                            // Returning false lets the WebView load the URL itself. So an
                            // internally handled link stays in this view when the subclass's
                            // shouldOverrideUri allows it.
                            return when {
                                DeepLinks.shouldHandleInternally(manager.isLoggedIn.value, uri) -> {
                                    !shouldOverrideUri(uri)
                                }
                                else -> {
                                    // The link is handed to navigate asynchronously and the
                                    // WebView does not load it.
                                    viewScope.launch { this@CommonWebView.navigate(uri) }
                                    true
                                }
                            }
                        }
                    }
                }
                // Any host outside the allow-list is handed to the system with the stored user's
                // identity, and the WebView never loads it.
                viewScope.launch {
                    // The identity is read when the coroutine runs, not when the link was tapped.
                    val userIdentity = manager.userIdentity.value
                    context.openLinkOrEmail(uri, userIdentity)
                }
                return true
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Messages with this prefix are passed to the default handler without being
                // logged.
                if (consoleMessage.message().startsWith("[.WebGL")) { // WebGL messages are not forwarded to Shake
                    return super.onConsoleMessage(consoleMessage)
                }
                // TIP and LOG both become INFO; any level not listed falls back to VERBOSE.
                val shakeLogLevel = when (consoleMessage.messageLevel()) {
                    ConsoleMessage.MessageLevel.TIP, ConsoleMessage.MessageLevel.LOG -> LogLevel.INFO
                    ConsoleMessage.MessageLevel.WARNING -> LogLevel.WARN
                    ConsoleMessage.MessageLevel.ERROR -> LogLevel.ERROR
                    ConsoleMessage.MessageLevel.DEBUG -> LogLevel.DEBUG
                    else -> LogLevel.VERBOSE
                }
                Shake.log(
                    shakeLogLevel,
                    "console.log: ${consoleMessage.message()}, source: ${consoleMessage.sourceId()} line ${consoleMessage.lineNumber()}"
                )
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                loadingState.value = when {
                    // Progress 100 only counts as Loaded after the commit. Otherwise it is
                    // reported as Progress(1.0).
                    newProgress == 100 && pageCommitted -> LoadingState.Loaded
                    else -> LoadingState.Progress(
                        (newProgress / 100F).coerceIn(0F..1F)
                    )
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                webTitle.value = title
            }
        }
    }

    /**
     * API 29–32 gets both the view flag and the legacy setting. API 33 and up gets the view flag
     * plus algorithmic darkening when the WebView supports it. Below 29 only the legacy setting
     * applies.
     */
    fun setForceDark(enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(enabled)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            setForceDarkLegacy(enabled)
        } else if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, enabled)
        }
    }

    @Suppress("DEPRECATION")
    private fun setForceDarkLegacy(enabled: Boolean) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(
                settings,
                when (enabled) {
                    true -> WebSettingsCompat.FORCE_DARK_ON
                    else -> WebSettingsCompat.FORCE_DARK_OFF
                }
            )
            // The strategy lets a page's own dark theme win over user-agent darkening when the
            // page provides one.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(
                    settings, WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
                )
            }
        }
    }

    /**
     * This is the largest vertical scroll offset. For example, 3000 px of content in a 1000 px
     * view gives 2000; content shorter than the view gives a negative value.
     */
    val verticalScrollRange: Int
        get() = computeVerticalScrollRange() - height

    /** Runs [action] now, or queues it behind a tap-to-display placeholder page when the manager asks for it. */
    @SuppressLint("ClickableViewAccessibility")
    fun runWhenLoaded(action: () -> Unit) {
        when {
            manager.notificationPromptShown.value -> {
                pendingActions.add(action)
                setOnTouchListener(WebTouchListener(this))
                val html =
                    "<!DOCTYPE html><head><title>$title</title></head><body>Tap to display content</body></html>"
                // This calls super.loadData directly because the overridden loadData would route
                // back through runWhenLoaded and queue the placeholder itself. Each queued action
                // reloads the placeholder, which shows the view's current title.
                super.loadData(html, "text/html", "UTF-8")
            }
            else -> action.invoke()
        }
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        // Every load entry point, including both loadUrl forms and loadDataWithBaseURL, funnels
        // through runWhenLoaded so the placeholder gate applies uniformly.
        runWhenLoaded {
            super.loadData(data, mimeType, encoding)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A view that is not focusable reports touches as unhandled and never passes them to the
        // WebView, so it neither scrolls nor clicks. Otherwise focus is taken on finger up so
        // keyboard input reaches the page.
        val focusable = isFocusable
        when {
            !focusable -> return false
            event.action == MotionEvent.ACTION_UP -> requestFocus()
        }
        return super.onTouchEvent(event)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        runWhenLoaded {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        }
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        runWhenLoaded {
            super.loadUrl(url, additionalHttpHeaders)
        }
    }

    override fun loadUrl(url: String) {
        // The plain form always adds the default signing headers, then goes through the gated
        // header overload.
        loadUrl(url, SigningInterceptor.defaultHeaders)
    }

    /**
     * This is consulted only for allow-listed links that DeepLinks handles internally. Returning
     * true stops the WebView from loading the link; false lets it load here.
     */
    abstract fun shouldOverrideUri(uri: Uri): Boolean

}
