/*
 * Backs the ticket and chat features by joining a local database (DbApi) with the remote ShakeApi,
 * using ModelMapper to convert between API, database and domain models. Observers read database
 * flows through inner Flow wrappers that map each emission to domain models and, for tickets,
 * derive the read flag from stored messages. fetchTickets pulls remote tickets, writes tickets,
 * participants and messages locally, and returns notifications. An outgoing chat message is stored
 * first under a fresh UUID, then sent; on failure the stored row is flagged so it can be resent by
 * id. Most chat methods catch exceptions, so callers get an empty result or no effect.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.chat.ChatNotification
import com.syvinor.shake.internal.data.api.models.ReadTicketRequest
import com.syvinor.shake.internal.data.api.models.ReplyTicketRequest
import com.syvinor.shake.internal.data.db.models.DbChatMessage
import com.syvinor.shake.internal.data.db.models.DbChatParticipant
import com.syvinor.shake.internal.data.db.models.DbTicket
import com.syvinor.shake.internal.domain.models.ChatMessage
import com.syvinor.shake.internal.domain.models.ChatParticipant
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.Ticket
import com.syvinor.shake.report.ReportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

internal class ChatTicketRepository(
    private val db: DbApi,
    private val api: ShakeApi,
    private val mapper: ModelMapper,
) : TicketRepository {

    // ---- Observe ----

    override fun observeTickets(): Flow<Iterable<Ticket>> =
        TicketsFlow(db.observeTickets()).flowOn(Dispatchers.IO)

    /**
     * Each list the database flow emits is mapped to domain messages, and flowOn runs the database
     * reads and mapping on the IO dispatcher.
     */
    override fun observeChatMessages(): Flow<List<ChatMessage>> =
        ChatMessagesFlow(db.observeChatMessages()).flowOn(Dispatchers.IO)

    override fun observeChatMessages(ticketId: String): Flow<List<ChatMessage>> =
        TicketChatMessagesFlow(db.observeChatMessagesForTicket(ticketId)).flowOn(Dispatchers.IO)

    override fun observeChatParticipants(): Flow<List<ChatParticipant>> =
        ChatParticipantsFlow(db.observeChatParticipants()).flowOn(Dispatchers.IO)

    override fun observeTicket(ticketId: String): Flow<Ticket?> =
        TicketFlow(db.observeTicket(ticketId)).flowOn(Dispatchers.IO)

    // ---- Send reports ----

    override fun sendReport(shakeReport: ShakeReport) =
        shakeReport.reportType?.let { reportType ->
            when {
                // Feedback is checked before crash, so a type matching both goes to
                // sendIssueReport; a null report type, or one matching neither, returns null
                // without calling the api.
                ReportType.isFeedbackReport(reportType) ->
                    api.sendIssueReport(shakeReport)
                ReportType.isCrashReport(reportType) ->
                    api.sendCrashReport(shakeReport)
                else -> null
            }
        }

    override fun uploadFeedbackFile(file: File) =
        api.uploadFile(FilePartFactory.createFilePart(file))

    override fun uploadCrashReport(crashFile: File) =
        api.uploadCrashReportFile(FilePartFactory.createFilePart(crashFile))

    // ---- Chat sync ----

    override suspend fun fetchTickets(token: String, since: Long): List<ChatNotification> =
        withContext(Dispatchers.IO) {
            try {
                // A since of zero or less is sent as null, so when nextSince returns 0 the request
                // has no lower bound.
                val response = api.fetchTicketsSync(token, if (since > 0) since else null)

                // Missing lists count as empty, so a response without tickets writes empty lists
                // and yields no notifications.
                val tickets = response.tickets ?: emptyList()
                val dbTickets = mapper.toDbTickets(tickets)
                val dbMessages = mapper.flatToDbChatMessages(tickets)
                val dbParticipants = mapper.toDbChatParticipants(response.participants ?: emptyList())

                // Messages carry a ticket id and a participant id, so they are written last, after
                // the rows they refer to.
                db.insertTickets(dbTickets)
                db.insertChatParticipants(dbParticipants)
                db.insertChatMessages(dbMessages)

                // Notifications are built from the response itself, not from the rows just stored.
                val chatNotifications = mapNotifications(response)

                chatNotifications
            } catch (e: Exception) {
                // Any failure gives an empty list; inserts that finished before the failure stay
                // in the database.
                emptyList()
            }
        }

    override suspend fun resendMessage(token: String, messageId: String) =
        withContext(Dispatchers.IO) {
            try {
                val message = db.getChatMessage(messageId)
                // sendMessage flags the row as failed on its own, so this catch only sees errors
                // from reading the row.
                sendMessage(token, message)
            } catch (e: Exception) {
            }
        }

    override suspend fun sendChatMessage(token: String, ticketId: String, body: String) =
        withContext(Dispatchers.IO) {
            try {
                // The sender is the stored participant with role "MOBILE_SDK"; before participants
                // are synced the id falls back to empty.
                val me = db.chatParticipants.firstOrNull { it.role == "MOBILE_SDK" }
                val participantId = me?.id ?: ""
                val newId = UUID.randomUUID().toString()

                // The client-generated id lets sendMessage later swap this row for the server copy
                // through replaceChatMessage.
                val tempMessage = DbChatMessage(
                    newId,
                    body,
                    0,
                    0,
                    1,
                    ticketId,
                    DateUtils.now(),
                    participantId,
                )
                // Run before the insert so the stored row already carries the adjusted time; e.g.
                // ticket activity 1000 ms and now 990 ms gives the message 1001 ms.
                updateMessageTimestamp(tempMessage)
                db.insertChatMessage(tempMessage)
                // Move the ticket's chat activity to its latest message
                updateChatActivity(ticketId)

                // Sending goes through resendMessage, which swallows errors; a failed send leaves
                // the row with failed set.
                resendMessage(token, newId)
            } catch (e: Exception) {
            }
        }

    override suspend fun markTicketRead(token: String, ticketId: String) =
        withContext(Dispatchers.IO) {
            try {
                val ticket = db.getTicket(ticketId)
                val messages = db.getChatMessagesForTicket(ticketId)
                // A message with read == 0 is unread; without one the method makes no network
                // call.
                val hasUnread = messages.any { it.read == 0 }
                if (hasUnread) {
                    sendReadStatus(token, ticket)
                }
            } catch (e: Exception) {
            }
        }

    override suspend fun syncTicketReads(token: String) =
        withContext(Dispatchers.IO) {
            try {
                val ticketsWithUnreadMessages = db.unsyncedTickets
                // Sync reads sequentially
                for (ticket in ticketsWithUnreadMessages) {
                    // sendReadStatus catches its own failures, so one failing ticket does not stop
                    // the rest of the loop.
                    sendReadStatus(token, ticket)
                }
            } catch (e: Exception) {
            }
        }

    /**
     * Both a null and an empty ticket list give false.
     */
    override suspend fun hasTickets(): Boolean = !db.tickets.isNullOrEmpty()

    override suspend fun getTicket(ticketId: String): Ticket? {
        // A missing ticket gives null instead of reaching the mapper.
        val dbTicket = db.getTicket(ticketId) ?: return null
        return mapper.toTicket(dbTicket)
    }

    override suspend fun nextSince(): Long {
        return try {
            // Treats the first stored ticket as the one with latest activity, matching
            // getCurrentTicketId.
            val latestTicket = db.tickets.firstOrNull()
            // Example: a last activity parsing to 1700 ms gives 1701, so the next fetch skips the
            // ticket already stored at that instant; a result of 0 stays 0 and fetchTickets then
            // sends no since.
            val lastActivity = latestTicket?.lastActivity ?: ""

            // Convert to unix millis and add 1 unless it is zero
            DateUtils.parseToMillis(lastActivity).let { if (it != 0L) it + 1 else it }
        } catch (e: Exception) {
            // A parse failure also yields 0, so the next fetch is unbounded.
            0L
        }
    }

    // ---- Lifecycle ----

    override suspend fun clearTickets() = db.clearTickets()

    override suspend fun clearParticipants() = db.clearChatParticipants()

    override suspend fun clearMessages() = db.clearChatMessages()

    /** The ticket with the latest activity, the one a new chat message goes to. */
    override suspend fun getCurrentTicketId(): String? = db.tickets.firstOrNull()?.id

    // ---- Private helpers ----

    private fun updateChatActivity(ticketId: String) {
        try {
            // Takes the last row as the newest, so this depends on the order
            // getChatMessagesForTicket returns.
            val latestMessage = db.getChatMessagesForTicket(ticketId).lastOrNull()
            latestMessage?.let { db.updateTicketLastActivity(ticketId, it.timestamp) }
        } catch (e: Exception) {
        }
    }

    /**
     * Mutates the message in place and keeps it from sorting before the ticket's current activity.
     */
    private fun updateMessageTimestamp(message: DbChatMessage) {
        try {
            val ticket = db.getTicket(message.ticketId)
            val chatActivityTimestamp =
                DateUtils.parseToMillis(ticket.lastActivity ?: "")
            val messageTimestamp =
                DateUtils.parseToMillis(message.timestamp ?: "")

            // A zero from either parse leaves the timestamp as it is.
            if (chatActivityTimestamp != 0L &&
                messageTimestamp != 0L &&
                chatActivityTimestamp > messageTimestamp
            ) {
                message.timestamp =
                    DateUtils.formatTimestamp(chatActivityTimestamp + 1)
            }
        } catch (e: Exception) {
        }
    }

    private fun mapNotifications(
        response: com.syvinor.shake.internal.data.api.models.FetchTicketsResponse
    ): List<ChatNotification> {
        // One notification per ticket holding an unread message, using the first unread message in
        // response order; tickets without one are dropped by filterNotNull.
        return response.tickets?.map { ticket ->
            val ticketId = ticket.id ?: ""
            val ticketTitle = ticket.title ?: ""
            val lastUnreadMessage = ticket.messages?.firstOrNull { !it.isRead }
            lastUnreadMessage?.let {
                ChatNotification(ticketId, ticketTitle, it.message ?: "")
            }
        }?.filterNotNull() ?: emptyList()
    }

    private suspend fun sendMessage(token: String, message: DbChatMessage) {
        // Read before the try so the catch can find the stored row even when later steps fail.
        val messageId = message.id ?: ""

        try {
            val messageTicketId = message.ticketId ?: ""
            val messageBody = message.body ?: ""
            // The ticket's type is sent with the reply body.
            val ticket = db.getTicket(message.ticketId)
            val type = ticket.type ?: ""

            val request = ReplyTicketRequest(messageTicketId, type, messageBody)
            val sentMessage = api.replyToTicket(token, request)

            val dbChatMessage = mapper.toDbChatMessage(sentMessage, messageTicketId)
            // The temporary row under the client UUID is replaced by the server's version of the
            // message.
            db.replaceChatMessage(messageId, dbChatMessage)

            updateChatActivity(messageTicketId)
        } catch (e: Exception) {
            // Re-reads the stored row and re-inserts it with failed = 1; if that read throws, the
            // error reaches the caller.
            val failedMsg = db.getChatMessage(messageId)
            failedMsg.failed = 1
            db.insertChatMessage(failedMsg)
        }
    }

    private suspend fun sendReadStatus(token: String, ticket: DbTicket) {
        val ticketId = ticket.id ?: ""
        val type = ticket.type ?: ""

        try {
            // Local messages are marked read before the api call, so they stay read even when the
            // request fails.
            db.markChatMessagesRead(ticketId)
            api.markTicketsRead(token, ReadTicketRequest(ticketId, type))
            db.updateTicketSyncedRead(ticketId, true)
        } catch (e: Exception) {
            // A failed request leaves the ticket recorded as not synced.
            db.updateTicketSyncedRead(ticketId, false)
        }
    }

    // ---- Flow mappers ----

    // These mappers transform DB entities to domain models as the flows are collected.

    private inner class TicketsFlow(
        private val flow: Flow<List<DbTicket>>,
    ) : Flow<Iterable<Ticket>> {
        /**
         * Each collection wraps the downstream collector, so mapping happens per emission rather
         * than once.
         */
        override suspend fun collect(collector: FlowCollector<Iterable<Ticket>>) {
            flow.collect(TicketsFlowCollector(collector))
        }

        private inner class TicketsFlowCollector(
            private val collector: FlowCollector<Iterable<Ticket>>,
        ) : FlowCollector<List<DbTicket>> {
            /**
             * Runs one message query per ticket on every emission to set the read flag.
             */
            override suspend fun emit(value: List<DbTicket>) {
                val tickets = mapper.toTickets(value)

                for (ticket in tickets) {
                    val messages = db.getChatMessagesForTicket(ticket.id)
                    val hasUnreads = messages.any { it.read == 0 }
                    // A ticket with no stored messages counts as read.
                    ticket.read = !hasUnreads
                }

                collector.emit(tickets)
            }
        }
    }

    private inner class TicketChatMessagesFlow(
        private val flow: Flow<List<DbChatMessage>>,
    ) : Flow<List<ChatMessage>> {
        override suspend fun collect(collector: FlowCollector<List<ChatMessage>>) {
            flow.collect(TicketChatMessagesFlowCollector(collector))
        }

        private inner class TicketChatMessagesFlowCollector(
            private val collector: FlowCollector<List<ChatMessage>>,
        ) : FlowCollector<List<DbChatMessage>> {
            override suspend fun emit(value: List<DbChatMessage>) {
                // Same mapping as ChatMessagesFlow, applied to the rows of one ticket.
                val messages = mapper.toChatMessages(value)
                collector.emit(messages)
            }
        }
    }

    private inner class ChatMessagesFlow(
        private val flow: Flow<List<DbChatMessage>>,
    ) : Flow<List<ChatMessage>> {
        override suspend fun collect(collector: FlowCollector<List<ChatMessage>>) {
            flow.collect(ChatMessagesFlowCollector(collector))
        }

        private inner class ChatMessagesFlowCollector(
            private val collector: FlowCollector<List<ChatMessage>>,
        ) : FlowCollector<List<DbChatMessage>> {
            override suspend fun emit(value: List<DbChatMessage>) {
                val messages = mapper.toChatMessages(value)
                collector.emit(messages)
            }
        }
    }

    private inner class ChatParticipantsFlow(
        private val flow: Flow<List<DbChatParticipant>>,
    ) : Flow<List<ChatParticipant>> {
        override suspend fun collect(collector: FlowCollector<List<ChatParticipant>>) {
            flow.collect(ChatParticipantsFlowCollector(collector))
        }

        private inner class ChatParticipantsFlowCollector(
            private val collector: FlowCollector<List<ChatParticipant>>,
        ) : FlowCollector<List<DbChatParticipant>> {
            override suspend fun emit(value: List<DbChatParticipant>) {
                // Participants need no extra lookup, only the mapper.
                val participants = mapper.toChatParticipants(value)
                collector.emit(participants)
            }
        }
    }

    private inner class TicketFlow(
        private val flow: Flow<DbTicket>,
    ) : Flow<Ticket?> {
        override suspend fun collect(collector: FlowCollector<Ticket?>) {
            flow.collect(TicketFlowCollector(collector))
        }

        private inner class TicketFlowCollector(
            private val collector: FlowCollector<Ticket?>,
        ) : FlowCollector<DbTicket> {
            override suspend fun emit(value: DbTicket) {
                // Uses the same read rule as TicketsFlow, for a single ticket.
                val ticket = mapper.toTicket(value)
                val messages = db.getChatMessagesForTicket(ticket.id)
                val hasUnreads = messages.any { it.read == 0 }
                ticket.read = !hasUnreads
                collector.emit(ticket)
            }
        }
    }
}
