/*
 * Declares the local store for captured events (activity, console, log, touch, network, system,
 * notification), tickets, chat messages, chat participants and the user. No method suspends, so
 * plain getters, inserts and clears run on the caller's thread and finish before returning; the
 * observe methods instead return Flows that collectors follow over time. Writers call it from
 * where events arise, and the report flow reads the stored events back through the get methods.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.data.db.models.DbChatMessage;
import com.syvinor.shake.internal.data.db.models.DbChatParticipant;
import com.syvinor.shake.internal.data.db.models.DbTicket;
import com.syvinor.shake.internal.data.db.models.DbUser;
import com.syvinor.shake.internal.domain.models.ActivityEvent;
import com.syvinor.shake.internal.domain.models.ConsoleLogEvent;
import com.syvinor.shake.internal.domain.models.LogEvent;
import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.internal.domain.models.NotificationEventResource;
import com.syvinor.shake.internal.domain.models.SystemEvent;
import com.syvinor.shake.internal.domain.models.TouchEvent;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/** The SDK's local store of captured events, tickets, chat and the user (ShakeDatabase). */
public interface DbApi {
    List<NotificationEventResource> getNotificationEvents();
    void clearUser();
    List<LogEvent> getLogEvents();
    List<TouchEvent> getTouchEvents();
    List<NetworkRequest> getNetworkRequests();
    void clearChatMessages();
    /**
     * ConsoleLogsManager.flush passes a copy of its pending lines here in one batch, then clears
     * its own list.
     */
    void insertConsoleLogEvents(List<ConsoleLogEvent> consoleLogEvents);
    List<ConsoleLogEvent> getConsoleLogEvents();
    void markChatMessagesRead(String ticketId);
    /**
     * The activity history's read side: ActivityEventsManager.getActivityEvents returns this list
     * as it stands.
     */
    List<ActivityEvent> getViewControllerHistoryEvents();
    List<DbTicket> getTickets();
    List<DbChatParticipant> getChatParticipants();
    List<SystemEvent> getSystemEvents();
    void clearConsoleLogEvents();
    List<DbTicket> getUnsyncedTickets();
    void clearChatParticipants();
    void clearTickets();
    void insertTouchEvent(TouchEvent touchEvent);
    Flow<List<DbTicket>> observeTickets();
    Flow<DbUser> observeUser();
    Flow<List<DbChatParticipant>> observeChatParticipants();
    Flow<DbTicket> observeTicket(String ticketId);
    Flow<List<DbChatMessage>> observeChatMessagesForTicket(String ticketId);
    void insertChatParticipants(List<DbChatParticipant> chatParticipants);
    Flow<List<DbChatMessage>> observeChatMessages();
    void insertChatMessages(List<DbChatMessage> chatMessages);
    DbUser getUser();
    void insertNetworkRequest(NetworkRequest networkRequest);
    List<DbChatMessage> getChatMessagesForTicket(String ticketId);
    DbTicket getTicket(String ticketId);
    DbChatMessage getChatMessage(String messageId);
    /**
     * ActivityEventsManager calls this from its single-thread executor, one event per lifecycle
     * call, in call order.
     */
    void insertActivityEvent(ActivityEvent activityEvent);
    void insertSystemEvent(SystemEvent systemEvent);
    void insertLogEvent(LogEvent logEvent);
    void insertNotificationEvent(NotificationEventResource notificationEventResource);
    void insertTickets(List<DbTicket> tickets);
    void updateTicketLastActivity(String ticketId, String lastActivity);
    void updateTicketSyncedRead(String ticketId, boolean syncedRead);
    void insertChatMessage(DbChatMessage chatMessage);
    void replaceChatMessage(String messageIdToDelete, DbChatMessage newMessage);
    void insertUser(DbUser user);
}
