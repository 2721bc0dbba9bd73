/*
 * Applies cache mode, force dark and background color each time AndroidView runs its update.
 */
package web.ui.compose

import android.webkit.WebSettings
import androidx.compose.runtime.State
import app.graphql.queries.NetworkStateMonitor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import org.jalmeza.android.ui.web.CommonWebView

internal class WebViewSettingsUpdater(
    private val forceDark: Boolean,
    private val backgroundColor: Long,
    private val connectivityState: State<NetworkStateMonitor.NetworkState>,
) : Function1<CommonWebView, Unit> {
    override fun invoke(webView: CommonWebView) {
        // Prefer cached content while offline.
        webView.settings.cacheMode = if (connectivityState.value.isConnected) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
        // forceDark holds the theme's isLight result, so a light scheme turns force dark off.
        webView.setForceDark(!forceDark)
        // The Long is a packed Compose Color value, rebuilt here before ARGB conversion.
        webView.setBackgroundColor(Color(backgroundColor.toULong()).toArgb())
    }
}
