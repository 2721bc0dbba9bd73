/*
 * When invoked, it forwards the block index change parameters given at construction to the bridge
 * listener's handleCallback.
 */
package app.lesson2

import nativebridge.BlockIndexChangedParams

internal class NativeVisibleCallbackFunctionRef(
    private val listener: BlockIndexChangedParams,
) : Function1<LessonScreen.BridgeListener, Unit> {
    override fun invoke(bridgeListener: LessonScreen.BridgeListener) {
        bridgeListener.handleCallback(listener)
    }
}
