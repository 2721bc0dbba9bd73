package web.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.install.collectState
import app.theme.LocalColors
import app.ui.theme.isLight
import org.jalmeza.android.ui.web.CommonWebView

@Composable
fun WebView(
    webview: CommonWebView,
    modifier: Modifier,
    backgroundColor: Long = LocalColors.current.background,
    onReset: (CommonWebView) -> Unit = {},
) {
    BackHandler(
        enabled = webview.canGoBack.value,
        onBack = { webview.hide() },
    )
    val settingsState = collectState(webview.manager.connectivityState)
    val forceDark = LocalColors.current.isLight()
    // Recreate callbacks whenever settingsState changes, so they will cause an
    // AndroidView update call.
    val factory = remember(webview) { WebViewFactory(webview) }
    // A new updater instance is what makes AndroidView run update again, so every input the
    // updater reads is also a key.
    val update = remember(settingsState, forceDark, backgroundColor) { WebViewSettingsUpdater(forceDark, backgroundColor, settingsState) }
    AndroidView(
        factory = factory,
        modifier = modifier,
        onReset = onReset,
        update = update,
    )
}
