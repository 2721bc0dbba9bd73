package app.lesson2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.viewCoroutineScope

/**
 * Asks the lesson screen for the store rating prompt (the page's "showRatingPrompt"), on the main dispatcher in the web view's
 * scope (written from its caller, NativeBridgeEventDispatcher, as LaunchBridgeCoroutine asks for the
 * notification prompt).
 */
internal class LessonVisibleRatingAction(
    private val webView: LessonScreen,
) : Function1<LessonScreen.BridgeListener, Unit> {
    override fun invoke(bridgeListener: LessonScreen.BridgeListener) {
        viewCoroutineScope(this.webView).launch(Dispatchers.Main, block = BridgeShowStoreRatingPromptCoroutine(bridgeListener))
    }
}
