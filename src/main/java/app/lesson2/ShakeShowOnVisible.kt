package app.lesson2

import com.syvinor.shake.Shake

/**
 * Ignores the bridge listener it receives and only opens Shake.
 */
internal class ShakeShowOnVisibleFunctionRef : Function1<LessonWebView.BridgeListener, Unit> {
    override fun invoke(bridgeListener: LessonWebView.BridgeListener) {
        Shake.show()
    }
}
