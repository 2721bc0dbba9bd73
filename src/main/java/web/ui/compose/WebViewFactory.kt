/*
 * AndroidView factory that ignores the context and always returns the view it was constructed
 * with.
 */
package web.ui.compose

import android.content.Context
import org.jalmeza.android.ui.web.CommonWebView

internal class WebViewFactory(
    private val webView: CommonWebView,
) : (Context) -> CommonWebView {
    override fun invoke(context: Context): CommonWebView {
        return webView
    }
}
