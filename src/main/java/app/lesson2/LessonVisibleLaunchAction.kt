package app.lesson2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nativebridge.EndstateSlugs
import util.viewCoroutineScope

/**
 * Asks the lesson screen for the end state the page names (its "contentComplete"), on the main dispatcher in the web view's
 * scope (written from its caller, NativeBridgeEventDispatcher, as LaunchBridgeCoroutine asks for the
 * notification prompt).
 */
internal class LessonVisibleLaunchAction(
    private val webView: LessonScreen,
    private val endState: EndstateSlugs,
) : Function1<LessonScreen.BridgeListener, Unit> {
    override fun invoke(bridgeListener: LessonScreen.BridgeListener) {
        viewCoroutineScope(this.webView).launch(Dispatchers.Main, block = BridgeShowEndstateCoroutine(bridgeListener, this.endState))
    }
}
