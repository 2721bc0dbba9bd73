package nativebridge

import Ab.g_2
import D7.f1_2
import android.webkit.JavascriptInterface
import pb.H_2
import pb.W_2

/**
 * Deprecated, but still callable from page scripts through send.
 */
@Deprecated("Legacy event bridge")
class BrilliantEventBridge internal constructor(
    private val dispatcher: NativeBridgeEventDispatcher,
) {
    private val scope = H_2.a(g_2.a())

    /**
     * The annotation is what lets page JavaScript call send; without it the WebView exposes
     * nothing.
     */
    @JavascriptInterface
    fun send(name: String, payload: String?) {
        f1_2.e(scope, W_2.a, null) {
            dispatcher.onLegacyMessage(name, payload)
        }
    }
}
