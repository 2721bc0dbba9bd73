/*
 * Lays out the web screen body in a Box scope: a top app bar tied to the given scroll behavior,
 * the web view beneath it, and a loading overlay. The bar's title and navigation icon are built
 * from the same UrlWebView that is shown below.
 */
package web.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import extensions.forWebView
import app.navigation.Navigator
import org.jalmeza.android.ui.web.LoadingState

@OptIn(ExperimentalMaterial3Api::class)
class PullToRefreshContent(
  private val refreshState: TopAppBarScrollBehavior,
  private val webView: UrlWebView,
  private val url: String,
  private val navigator: Navigator,
  private val uiState: State<LoadingState>
) : @Composable BoxScope.() -> Unit {
  @Composable
  override fun invoke(scope: BoxScope) {
    // Passes nested scroll events from the children to the scroll behavior, so the top bar reacts
    // to page scrolling.
    Column(Modifier.nestedScroll(refreshState.nestedScrollConnection)) {
      TopAppBar(
        title = WebViewTitle(webView),
        navigationIcon = WebViewNavigationIcon(url, webView, navigator),
        scrollBehavior = refreshState
      )

      Box {
        // Web view
        WebView(webView, Modifier.fillMaxSize().forWebView(webView))

        // Declared after the web view inside the Box, so while uiState reports isVisible it is
        // drawn on top of the page.
        AnimatedVisibility(
          visible = uiState.value.isVisible,
          content = AnimatedVisibilityContent(uiState)
        )
      }
    }
  }
}
