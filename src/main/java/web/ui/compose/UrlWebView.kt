/*
 * A CommonWebView that normalizes its URL and loads it during construction. Once attached to a
 * window, it starts two collectors in viewScope that call reload while the page is not loaded: one
 * runs when connectivity comes back, the other when the current request reports a retryable error
 * while online.
 */
package web.ui.compose

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import extensions.viewScope
import app.ui.extensions.withApiConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.web.CommonWebView

/** A WebView that loads a given url. */
@SuppressLint("ViewConstructor")
open class UrlWebView(
  context: Context,
  manager: WebViewManager,
  url: String,
  onUrl: suspend (Uri) -> Unit
) : CommonWebView(context, manager, onUrl) {
  override fun shouldOverrideUri(uri: Uri) = true

  init {
    settings
    isNestedScrollingEnabled = true

    val apiConfig = ApiConfig.current
    val uri = Uri.parse(url)
    val newUri =
      uri.buildUpon().apply {
        // Relative URIs, or URIs without an authority, get the current ApiConfig applied through
        // the builder.
        if (!uri.isAbsolute || uri.authority == null) withApiConfig(apiConfig)

        // Forces exactly one trailing slash: "/a/b/=" becomes "/a/b" and then "/a/b/", "/a//"
        // becomes "/a/", and an empty path becomes "/".
        val path =
          uri.path
            .orEmpty()
            .removeSuffix("/=")
            .removeSuffix("/%3D")
            .trimEnd('/')
            .plus('/')

        path(path)
      }.build()

    loadUrl(newUri.toString())
  }

  final override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Refresh when online
    viewScope.launch {
      // distinctUntilChanged keeps repeated connected values from causing further reloads, so only
      // a change to connected is acted on.
      manager.connectivityState
        .map { it.isConnected }
        .distinctUntilChanged()
        .collectLatest { isConnected ->
          if (isConnected) {
            val alreadyLoaded = loadingState.value.isLoaded

            if (!alreadyLoaded) {
              reload()
            }
          }
        }
    }

    // Reload if errors are retryable
    viewScope.launch {
      errorsForCurrentRequest
        .filter { it.any { error -> error.retryable } }
        .collectLatest {
          // Uses a snapshot of connectivity. When offline nothing happens here, and the collector
          // above reloads once the connection returns if the page is still not loaded.
          val isConnected = manager.connectivityState.value.isConnected

          if (isConnected && !loadingState.value.isLoaded) {
            reload()
          }
        }
    }
  }
}
