/*
 * Holds the same fields as DbChatMessage, with synced, failed and read as Booleans instead of 0 or
 * 1.
 */
package com.syvinor.shake.internal.domain.models

/** A message of a ticket's chat. */
class ChatMessage {
    var id: String? = null
    var body: String? = null
    var timestamp: String? = null
    var synced: Boolean = false
    var failed: Boolean = false
    var ticketId: String? = null
    var senderId: String? = null
    var read: Boolean = false
}
