package web.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.navigation.Navigator
import app.ui.extensions.CompositionLocals
import app.ui.extensions.WebViewModifier

/**
 * WebScreen's content, as WebScreenContent.java shows it: the view of [url] (kept while the url
 * stays), back goes back in the page's history, then up, pulling down reloads the page, and leaving it
 * after the account settings page refreshes the user (AccountSettingsCallback). The view is the first
 * commit's UrlWebView (the Java's WebContentView), its links go through WebScreenUriHandler (the Java's
 * WebScreenLoader); above it stands PullToRefreshContent's top bar, the page's title and the back arrow,
 * and over it, while it loads, its progress bar.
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
    val webView = remember(url) { UrlWebView(context, viewModel.webViewManager, url, WebScreenUriHandler(navController, url, viewModel)) }
    // Leaving the page: after the account settings page, the session manager asks the server for
    // the user again (WebScreenContent.java's DisposableEffect keyed on TRUE, AccountSettingsCallback).
    DisposableEffect(true) { AccountSettingsCallback(url, viewModel) }
    var showLoading by remember { mutableStateOf(false) }
    if (webView.loadingState.value.isLoaded) showLoading = false
    BackHandler { BackNavigationAction(webView, navigator).invoke() }
    Column {
        TopAppBar(
            // WebTitleBar's: the title the page gives, once it has given one.
            title = { webView.webTitle.value?.let { Text(it) } },
            navigationIcon = { WebBackButtonBar(url, webView, navigator).invoke(currentComposer, 0) },
        )
        PullToRefreshBox(
            isRefreshing = showLoading,
            onRefresh = { showLoading = true; webView.reload() },
            contentAlignment = Alignment.TopStart,
        ) {
            // The page in the first commit's WebView, as PullToRefreshContent shows it: darkened in a dark theme, read from the cache while offline,
            // and lifted above the keyboard when a field of the page has focus (its forWebView, app.ui.extensions' WebViewModifier).
            WebView(webView, Modifier.fillMaxSize().WebViewModifier(webView))
            // Over the page while it loads, a bar of its progress (PullToRefreshContent's AnimatedVisibility, AnimatedVisibilityContent.kt:20-22).
            androidx.compose.animation.AnimatedVisibility(visible = webView.loadingState.value.isVisible) {
                LinearProgressIndicator(progress = { webView.loadingState.value.current() }, modifier = Modifier.fillMaxWidth())
            }
        }
    }
    // The page drawn: the tracked screen reports itself loaded (WebScreenContent.java's LocalHaptics.perform()).
    val loadTracer = CompositionLocals.LocalScreenLoadTracer.current
    val isLoaded = webView.loadingState.value.isLoaded
    LaunchedEffect(webView, isLoaded) { if (isLoaded) loadTracer.onLoaded() }
}
