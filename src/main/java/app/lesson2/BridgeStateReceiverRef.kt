package app.lesson2

import nativebridge.BridgeChannel

/**
 * Forwards every bridge message to the web view's message handler in arrival order.
 */
internal class BridgeStateReceiverRef(
    private val webView: LessonWebView,
) : suspend (BridgeChannel.BridgeMessage) -> Unit {
    override suspend fun invoke(bridgeMessage: BridgeChannel.BridgeMessage) {
        webView.messageHandler.handle(bridgeMessage)
    }
}
