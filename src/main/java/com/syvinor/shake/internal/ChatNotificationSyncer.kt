/*
 * Fetches chat notifications for the current user since the stored sync time and, when no push
 * token is stored, shows each one locally. start launches syncTickets on the use case's coroutine
 * scope, and syncTickets reads the user, fetches, saves the next sync time, then hands the results
 * to sendChatNotifications.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.chat.ChatNotification
import com.syvinor.shake.internal.domain.models.User
import kotlinx.coroutines.launch

internal class ChatNotificationSyncer(
    private val shakePrefs: ServiceContainer,
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository,
    private val showChatNotificationUseCase: ChatNotificationHandler,
) : UseCase<Unit, Unit>(), FetchTicketsUseCase {

    override fun start(params: Unit?) {
        coroutineScope.launch {
            syncTickets()
        }
    }

    suspend fun syncTickets() {
        val user: User? = userRepository.getUser()
        val userId = user?.userId
        // No user or an empty userId ends the sync without touching lastSyncTime.
        if (userId.isNullOrEmpty()) {
            return
        }

        val since = shakePrefs.accountStore.lastSyncTime
        val chatNotifications = ticketRepository.fetchTickets(userId, since)
        // The stored sync time advances before any notification is shown, so a failure while
        // showing does not make the next sync fetch the same batch again.
        val currentTime = ticketRepository.nextSince()
        shakePrefs.accountStore.lastSyncTime = currentTime

        sendChatNotifications(userId, chatNotifications)
    }

    private suspend fun sendChatNotifications(
        userId: String,
        tickets: List<ChatNotification>,
    ) {
        if (tickets.isEmpty()) {
            return
        }

        // Show default notification only if push notifications are not enabled
        val notificationToken = shakePrefs.chatStore.value
        if (!notificationToken.isNullOrEmpty()) {
            Logger2.log("Push notifications are enabled. Skipping default chat notifications.")
            return
        }

        // Each notification is stamped with the syncing user's id before it is wrapped in Params
        // and shown.
        tickets.forEach { notification ->
            notification.userId = userId
            val event = ChatNotificationHandler.Params(notification)
            showChatNotificationUseCase.show(event)
        }
    }
}
