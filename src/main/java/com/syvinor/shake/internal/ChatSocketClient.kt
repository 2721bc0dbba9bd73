package com.syvinor.shake.internal

internal class ChatSocketClient(
    private val serverUrl: String,
    private val newMessageListener: FetchTicketsCallback,
    private val chatReconnectEventListener: TicketFetchListener
) {
    private var socket: Da.k_2? = null

    /**
     * Does nothing if the current socket already reports connected, so repeated calls do not open
     * a second socket.
     */
    fun connect(userId: String) {
        try {
            Logger2.logInfo("Connecting chat web socket.")

            if (socket?.b == true) {
                return
            }

            val options = Da.b_2.a_2()
            options.o = "app_user_id=$userId"
            options.k = mapOf("X-API-KEY" to listOf(SettingsStore.getApiKey()))
            options.l = arrayOf("websocket")

            socket = Da.b_2.a("${serverUrl}mobile", options)

            // Listeners are attached before the connect call on the next lines, so no early event
            // is missed.
            socket?.c("ticket_chat_added", newMessageListener)

            // The reconnect listener's count restarts for each new socket.
            chatReconnectEventListener.resetCallCount()
            socket?.c("connect", chatReconnectEventListener)

            socket?.let { Ma.a_2.a(Da.m_2(it)) }

            Logger2.logInfo("Chat web socket connected.")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to connect chat websocket.", e)
        }
    }

    /**
     * A socket that reports not connected is left as it is and the reference is kept.
     */
    fun disconnect() {
        try {
            if (socket?.b == false) {
                return
            }

            socket?.let { Ma.a_2.a(Da.o_2(it)) }
            socket = null

            Logger2.logInfo("Chat web socket disconnected.")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to disconnect socket server.", e)
        }
    }

    companion object {}
}
