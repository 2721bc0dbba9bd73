/*
 * Maps tickets, chat messages and participants across layers: API models become database rows, and
 * database rows become domain objects. Rows built from API data are marked as synced, and the
 * domain mapping turns the database's 0/1 integer flags into booleans. Tickets also get two
 * derived values. The first is a last-activity string, taken from the newest message or else the
 * ticket time. The second is a time frame, computed from that string by the injected
 * TimeCalculator when a database row becomes a Ticket.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.data.api.models.ApiChatMessage
import com.syvinor.shake.internal.data.api.models.ApiChatParticipant
import com.syvinor.shake.internal.data.api.models.ApiTicket
import com.syvinor.shake.internal.data.db.models.DbChatMessage
import com.syvinor.shake.internal.data.db.models.DbChatParticipant
import com.syvinor.shake.internal.data.db.models.DbTicket
import com.syvinor.shake.internal.domain.models.ChatMessage
import com.syvinor.shake.internal.domain.models.ChatParticipant
import com.syvinor.shake.internal.domain.models.Ticket

internal class ModelMapper(private val timeCalculator: TimeCalculator) {

    private fun resolveLastActivity(apiTicket: ApiTicket): String {
        // The created strings are compared as text, so this finds the newest message only if every
        // timestamp has the same fixed-width format. A null created value compares as "" and loses
        // to any dated message.
        val lastMessageDate: String? = apiTicket.messages
            ?.maxByOrNull { it.created ?: "" }
            ?.created

        // With no messages, or none with a created value, this falls back to the ticket time and
        // then to "".
        return lastMessageDate ?: apiTicket.time ?: ""
    }

    private fun resolveScreenshot(apiTicket: ApiTicket): String? {
        // A screenshot value containing the marker is stored as null, so later layers see no
        // screenshot.
        return if (apiTicket.screenshot?.contains("screenshot_not_available") == true) {
            null
        } else {
            apiTicket.screenshot
        }
    }

    fun toDbChatMessages(apiTicket: ApiTicket): List<DbChatMessage> {
        val dbChatMessages = (apiTicket.messages ?: emptyList()).map { apiChatMessage ->
            val ticketId = apiTicket.id ?: ""
            toDbChatMessage(apiChatMessage, ticketId)
        }
        return dbChatMessages
    }

    /**
     * All tickets' messages go into one list, grouped by ticket in input order.
     */
    fun flatToDbChatMessages(apiTickets: List<ApiTicket>): List<DbChatMessage> {
        val dbChatMessages: MutableList<DbChatMessage> = mutableListOf()
        for (apiTicket in apiTickets) {
            dbChatMessages.addAll(toDbChatMessages(apiTicket))
        }
        return dbChatMessages
    }

    fun toDbTicket(apiTicket: ApiTicket): DbTicket {
        val resolvedScreenshot = resolveScreenshot(apiTicket)
        val resolvedLastActivity = resolveLastActivity(apiTicket)
        return DbTicket().apply {
            id = apiTicket.id
            title = apiTicket.title
            type = apiTicket.type
            time = apiTicket.time
            screenshot = resolvedScreenshot
            lastActivity = resolvedLastActivity
            syncedRead = 1
        }
    }

    fun toDbTickets(apiTickets: List<ApiTicket>): List<DbTicket> {
        return apiTickets.map(::toDbTicket)
    }

    fun toTicket(dbTicket: DbTicket): Ticket {
        val timeFrame = timeCalculator.toTimeFrame(dbTicket.lastActivity)
        return Ticket().apply {
            id = dbTicket.id
            title = dbTicket.title
            type = dbTicket.type
            screenshot = dbTicket.screenshot
            timestamp = dbTicket.time
            // The time frame comes from lastActivity, while timestamp keeps the ticket's own time.
            this.timeFrame = timeFrame.toString()
        }
    }

    fun toTickets(dbTickets: List<DbTicket>): List<Ticket> {
        return dbTickets.map(::toTicket)
    }

    fun toDbChatMessage(apiChatMessage: ApiChatMessage, ticketId: String): DbChatMessage {
        return DbChatMessage().apply {
            id = apiChatMessage.id
            body = apiChatMessage.message
            timestamp = apiChatMessage.created
            // Messages mapped from the API count as synced, and failed keeps the DbChatMessage
            // default.
            synced = 1
            senderId = apiChatMessage.userId
            read = if (apiChatMessage.isRead) 1 else 0
            this.ticketId = ticketId
        }
    }

    fun toChatMessage(dbTicket: DbChatMessage): ChatMessage {
        return ChatMessage().apply {
            id = dbTicket.id
            body = dbTicket.body
            timestamp = dbTicket.timestamp
            // Only a stored value of exactly 1 becomes true; 0 and any other value become false.
            synced = dbTicket.synced == 1
            failed = dbTicket.failed == 1
            ticketId = dbTicket.ticketId
            senderId = dbTicket.senderId
            read = dbTicket.read == 1
        }
    }

    fun toChatMessages(dbChatMessages: List<DbChatMessage>): List<ChatMessage> {
        return dbChatMessages.map(::toChatMessage)
    }

    fun toChatParticipant(dbChatParticipant: DbChatParticipant): ChatParticipant {
        return ChatParticipant().apply {
            id = dbChatParticipant.id
            name = dbChatParticipant.name
            role = dbChatParticipant.role
        }
    }

    fun toChatParticipants(dbChatParticipants: List<DbChatParticipant>): List<ChatParticipant> {
        return dbChatParticipants.map(::toChatParticipant)
    }

    fun toDbChatParticipant(apiChatParticipant: ApiChatParticipant): DbChatParticipant {
        return DbChatParticipant().apply {
            id = apiChatParticipant.id
            name = apiChatParticipant.name
            role = apiChatParticipant.role
        }
    }

    fun toDbChatParticipants(apiChatParticipants: List<ApiChatParticipant>): List<DbChatParticipant> {
        return apiChatParticipants.map(::toDbChatParticipant)
    }
}
