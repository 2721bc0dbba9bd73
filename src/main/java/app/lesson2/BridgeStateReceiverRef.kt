/*
 * Receives JSON messages from the native bridge connection and hands each one, as given, to the
 * lesson screen's message handler.
 */
package app.lesson2

import kotlinx.serialization.json.JsonElement
import nativebridge.NativeBridgeConnection

class BridgeStateReceiverRef(
    val webView: LessonScreen,
) : suspend (NativeBridgeConnection.Message<JsonElement>) -> Unit {
    override suspend fun invoke(bridgeMessage: NativeBridgeConnection.Message<JsonElement>) {
        webView.messageHandler.onMessage(bridgeMessage)
    }
}
