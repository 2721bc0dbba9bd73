package app.lesson2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.viewCoroutineScope

internal class LaunchBridgeCoroutine(
    private val webView: LessonWebView,
) : Function1<LessonWebView.BridgeListener, Unit> {
    /**
     * Runs the prompt on the main dispatcher in the web view's own scope, so it ends with that
     * view.
     */
    override fun invoke(bridgeListener: LessonWebView.BridgeListener) {
        val coroutineScope = viewCoroutineScope(this.webView)
        coroutineScope.launch(Dispatchers.Main, block = BridgeShowNotificationPromptCoroutine(bridgeListener))
    }
}
