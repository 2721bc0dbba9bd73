/*
 * Given a bridge listener, it launches a coroutine in the lesson screen's view-bound scope. The
 * coroutine runs on the main dispatcher and shows the notification prompt.
 */
package app.lesson2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.viewCoroutineScope

internal class LaunchBridgeCoroutine(
    private val webView: LessonScreen,
) : Function1<LessonScreen.BridgeListener, Unit> {
    override fun invoke(bridgeListener: LessonScreen.BridgeListener) {
        val coroutineScope = viewCoroutineScope(this.webView)
        coroutineScope.launch(Dispatchers.Main, block = BridgeShowNotificationPromptCoroutine(bridgeListener))
    }
}
