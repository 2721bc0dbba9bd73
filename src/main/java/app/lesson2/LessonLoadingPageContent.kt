/*
 * A composable that shows the given lesson web view filling all the space it is offered. Its
 * modifier chain is tied to that same view.
 */
package app.lesson2

import F.N0_2
import F.k_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import util.androidViewModifier
import webview.WebView

@Composable
internal fun LessonLoadingPageContent(webView: LessonWebView) {
    WebView(webView, Modifier.fillMaxSize().composed(factory = N0_2(3)).androidViewModifier(webView), 0L, null)
}
