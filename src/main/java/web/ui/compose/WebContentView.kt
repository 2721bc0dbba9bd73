package web.ui.compose

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.navigation.Navigator

/**
 * The web screen's view (written from its caller, WebScreenContent.java, which stays out): a
 * WebView that loads [url] and keeps in [loadingState] whether a page is loading. It holds
 * UrlWebView's place; UrlWebView (on org.jalmeza.android.ui.web.CommonWebView) is in the build now.
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class WebContentView(
    context: Context,
    val manager: WebViewManager,
    url: String,
) : WebView(context) {

    /** True from a page's start until it has finished. */
    val loadingState: MutableState<Boolean> = mutableStateOf(true)

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loadingState.value = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loadingState.value = false
            }
        }
        loadUrl(url)
    }
}

/**
 * WebScreen's content, as WebScreenContent.java shows it: the view of [url] (kept while the url
 * stays), back goes back in the page's history, then up, pulling down reloads the page, and leaving it
 * after the account settings page refreshes the user (AccountSettingsCallback). Its top bar (PullToRefreshContent) and
 * link handling (WebScreenUriHandler) wait on UrlWebView.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WebScreenContent(
    url: String,
    viewModel: WebViewModel,
    navigator: Navigator,
    navController: NavController,
) {
    val context = LocalContext.current
    val webView = remember(url) { WebContentView(context, viewModel.session, url) }
    // Leaving the page: after the account settings page, the session manager asks the server for
    // the user again (WebScreenContent.java's DisposableEffect keyed on TRUE, AccountSettingsCallback).
    DisposableEffect(true) { AccountSettingsCallback(url, viewModel) }
    var showLoading by remember { mutableStateOf(false) }
    if (!webView.loadingState.value) showLoading = false
    BackHandler { BackNavigationAction(webView, navigator).invoke() }
    PullToRefreshBox(
        isRefreshing = showLoading,
        onRefresh = { showLoading = true; webView.reload() },
        contentAlignment = Alignment.TopStart,
    ) {
        AndroidView(factory = { webView }, modifier = Modifier)
    }
}
