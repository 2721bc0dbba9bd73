package app.lesson2

import nativebridge.NativeVisibleCallback

/**
 * Hands the callback held by the native listener to whichever bridge listener this is invoked
 * with; the listener argument supplies only the target.
 */
internal class NativeVisibleCallbackFunctionRef(
    private val listener: NativeVisibleCallback,
) : Function1<LessonWebView.BridgeListener, Unit> {
    override fun invoke(bridgeListener: LessonWebView.BridgeListener) {
        bridgeListener.handleCallback(listener.callback)
    }
}
