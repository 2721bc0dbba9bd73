package app.lesson2

import kotlinx.coroutines.CoroutineScope
import nativebridge.BridgeEndState

/**
 * Holds the end state from the bridge until the coroutine runs, then hands it to the listener.
 */
internal class BridgeShowEndstateCoroutine(
    private val bridgeListener: LessonWebView.BridgeListener,
    private val endState: BridgeEndState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bridgeListener.showEndstate(endState)
    }
}
