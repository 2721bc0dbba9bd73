/*
 * Lets page JavaScript send named events, each with an optional payload, to the dispatcher on the
 * main thread.
 */
package nativebridge

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Deprecated("Legacy event bridge")
class BrilliantEventBridge internal constructor(
    private val dispatcher: NativeBridgeEventDispatcher,
) {
    private val scope = CoroutineScope(SupervisorJob())

    @JavascriptInterface
    fun send(name: String, payload: String?) {
        // Interface calls arrive off the main thread, so the handler is moved onto Main.
        scope.launch(Dispatchers.Main) {
            dispatcher.onLegacyEvent(name, payload)
        }
    }
}
