/*
 * Keeps one Socket.IO connection to the server's "mobile" namespace for a user. connect builds a
 * new socket whenever none is connected. It authenticates with a user query parameter and an
 * API-key header, then registers the new-message and connect listeners. disconnect tears the
 * socket down and clears the field. Both methods queue the library work on EventThread and log
 * exceptions instead of throwing them.
 */
package com.syvinor.shake.internal

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.thread.EventThread

internal class ChatSocketClient(
    private val serverUrl: String,
    private val newMessageListener: FetchTicketsCallback,
    private val chatReconnectEventListener: TicketFetchListener
) {
    private var socket: Socket? = null

    fun connect(userId: String) {
        try {
            Logger2.logInfo("Connecting chat web socket.")

            // An already connected socket is kept as it is, so a different userId is ignored until
            // disconnect runs.
            if (socket?.connected() == true) {
                return
            }

            // A socket that exists but is not connected is disconnected before it is replaced, so
            // its listeners stop firing.
            socket?.let { old -> EventThread.exec { old.disconnect() } }

            val options = IO.Options()
            options.query = "app_user_id=$userId"
            options.extraHeaders = mapOf("X-API-KEY" to listOf(SettingsStore.apiKey))
            options.transports = arrayOf("websocket")

            // The namespace is appended directly, so serverUrl needs a trailing "/".
            socket = IO.socket("${serverUrl}mobile", options)

            socket?.on("ticket_chat_added", newMessageListener)

            chatReconnectEventListener.resetCallCount()
            socket?.on("connect", chatReconnectEventListener)

            socket?.let { EventThread.exec { it.connect() } }

            // This is logged once the connect is queued, not when the handshake succeeds.
            Logger2.logInfo("Chat web socket connected.")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to connect chat websocket.", e)
        }
    }

    /**
     * Does nothing when there is no socket.
     */
    fun disconnect() {
        try {
            if (socket == null) {
                return
            }

            socket?.let { EventThread.exec { it.disconnect() } }
            socket = null

            Logger2.logInfo("Chat web socket disconnected.")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to disconnect socket server.", e)
        }
    }

    companion object {}
}
