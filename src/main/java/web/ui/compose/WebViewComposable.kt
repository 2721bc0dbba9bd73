/*
 * Hosts a CommonWebView in Compose: the system back action steps back through page history only
 * while the view can go back, and the view's settings are reapplied from connectivity, theme
 * lightness and background color. The factory hands back the same view instance, and the updater
 * is rebuilt only when its remembered inputs change.
 */
package web.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.collectAsState
import androidx.compose.material3.MaterialTheme
import app.theme.isLight
import org.jalmeza.android.ui.web.CommonWebView

@Composable
fun WebView(
    webview: CommonWebView,
    modifier: Modifier,
    backgroundColor: Long = MaterialTheme.colorScheme.background.value.toLong(),
    onReset: (CommonWebView) -> Unit = {},
) {
    BackHandler(
        enabled = webview.canGoBack.value,
        onBack = { webview.goBack() },
    )
    val connectivityState = webview.manager.connectivityState.collectAsState()
    // The isLight result is passed as forceDark, and the updater inverts it before calling
    // setForceDark.
    val forceDark = MaterialTheme.colorScheme.isLight()
    // Recreate callbacks whenever connectivityState changes, so they will cause an
    // AndroidView update call.
    val factory = remember(webview) { WebViewFactory(webview) }
    val update = remember(connectivityState, forceDark, backgroundColor) { WebViewSettingsUpdater(forceDark, backgroundColor, connectivityState) }
    AndroidView(
        factory = factory,
        modifier = modifier,
        onReset = onReset,
        update = update,
    )
}
