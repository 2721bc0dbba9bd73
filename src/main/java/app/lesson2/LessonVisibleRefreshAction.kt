package app.lesson2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.viewCoroutineScope

/**
 * Asks the lesson screen for all courses (the page's "browseAllCourses"), on the main dispatcher in the web view's
 * scope (written from its caller, NativeBridgeEventDispatcher, as LaunchBridgeCoroutine asks for the
 * notification prompt).
 */
internal class LessonVisibleRefreshAction(
    private val webView: LessonScreen,
) : Function1<LessonScreen.BridgeListener, Unit> {
    override fun invoke(bridgeListener: LessonScreen.BridgeListener) {
        viewCoroutineScope(this.webView).launch(Dispatchers.Main, block = BridgeShowAllCoursesCoroutine(bridgeListener))
    }
}
