/*
 * A composed modifier factory that lets Compose vertical gestures scroll the web view. A
 * WebViewScroller remembered per webView serves as the scroll-delta function of a ScrollableState.
 * Scrolling and the overscroll effect are enabled only while the view reports a nonzero vertical
 * scroll range, which is read when this factory composes.
 */
package app.ui.extensions

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.jalmeza.android.ui.web.CommonWebView

class ScrollableComposedModifier(
    val webView: CommonWebView
) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(p1: Modifier): Modifier {
        val scroller = remember(webView) {
            WebViewScroller(webView)
        }
        @Suppress("UNCHECKED_CAST")
        val state = rememberScrollableState(scroller as (Float) -> Float)

        val scrollable = webView.verticalScrollRange != 0

        val modifier = p1.scrollable(
            state = state,
            orientation = Orientation.Vertical,
            overscrollEffect = rememberOverscrollEffect(),
            enabled = scrollable
        )

        return modifier
    }
}
