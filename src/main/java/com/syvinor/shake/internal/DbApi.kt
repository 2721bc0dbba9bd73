package com.syvinor.shake.internal

import com.syvinor.shake.internal.data.db.models.DbChatMessage
import com.syvinor.shake.internal.data.db.models.DbChatParticipant
import com.syvinor.shake.internal.data.db.models.DbTicket
import com.syvinor.shake.internal.data.db.models.DbUser
import com.syvinor.shake.internal.domain.models.ActivityEvent
import com.syvinor.shake.internal.domain.models.ConsoleLogEvent
import com.syvinor.shake.internal.domain.models.LogEvent
import com.syvinor.shake.internal.domain.models.NetworkRequest
import com.syvinor.shake.internal.domain.models.NotificationEventResource
import com.syvinor.shake.internal.domain.models.SystemEvent
import com.syvinor.shake.internal.domain.models.TouchEvent
import kotlinx.coroutines.flow.Flow

/** The SDK's local store of captured events, tickets, chat and the user (ShakeDatabase). */
interface DbApi {
    fun getNotificationEvents(): MutableList<NotificationEventResource>
    fun clearUser()
    fun getLogEvents(): MutableList<LogEvent>
    fun getTouchEvents(): MutableList<TouchEvent>
    fun getNetworkRequests(): MutableList<NetworkRequest>
    fun clearChatMessages()
    fun insertConsoleLogEvents(consoleLogEvents: MutableList<ConsoleLogEvent>)
    fun getConsoleLogEvents(): MutableList<ConsoleLogEvent>
    fun markChatMessagesRead(ticketId: String)
    fun getViewControllerHistoryEvents(): MutableList<ActivityEvent>
    fun getTickets(): MutableList<DbTicket>
    fun getChatParticipants(): MutableList<DbChatParticipant>
    fun getSystemEvents(): MutableList<SystemEvent>
    fun clearConsoleLogEvents()
    fun getUnsyncedTickets(): MutableList<DbTicket>
    fun clearChatParticipants()
    fun clearTickets()
    fun insertTouchEvent(touchEvent: TouchEvent)
    fun observeTickets(): Flow<MutableList<DbTicket>?>
    fun observeUser(): Flow<DbUser?>
    fun observeChatParticipants(): Flow<MutableList<DbChatParticipant>?>
    fun observeTicket(ticketId: String): Flow<DbTicket?>
    fun observeChatMessagesForTicket(ticketId: String): Flow<MutableList<DbChatMessage>?>
    fun insertChatParticipants(chatParticipants: MutableList<DbChatParticipant>)
    fun observeChatMessages(): Flow<MutableList<DbChatMessage>?>
    fun insertChatMessages(chatMessages: MutableList<DbChatMessage>)
    fun getUser(): DbUser?
    fun insertNetworkRequest(networkRequest: NetworkRequest)
    fun getChatMessagesForTicket(ticketId: String): MutableList<DbChatMessage>
    fun getTicket(ticketId: String): DbTicket?
    fun getChatMessage(messageId: String): DbChatMessage?
    fun insertActivityEvent(activityEvent: ActivityEvent)
    fun insertSystemEvent(systemEvent: SystemEvent)
    fun insertLogEvent(logEvent: LogEvent)
    fun insertNotificationEvent(notificationEventResource: NotificationEventResource)
    fun insertTickets(tickets: MutableList<DbTicket>)
    fun updateTicketLastActivity(ticketId: String, lastActivity: String)
    fun updateTicketSyncedRead(ticketId: String, syncedRead: Boolean)
    fun insertChatMessage(chatMessage: DbChatMessage)
    fun replaceChatMessage(messageIdToDelete: String, newMessage: DbChatMessage)
    fun insertUser(user: DbUser)
}
