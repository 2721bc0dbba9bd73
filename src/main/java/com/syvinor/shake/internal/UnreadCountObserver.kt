/*
 * Counts the tickets not marked read each time the repository emits its tickets, and passes that
 * number to the listener held in SettingsStore.
 */
package com.syvinor.shake.internal

import kotlinx.coroutines.launch

/** Tells the app's UnreadChatMessagesListener how many tickets hold unread messages. */
internal class UnreadCountObserver(
    private val ticketRepository: TicketRepository,
) : UseCase<Unit, Unit>() {
    fun observeUnreadCount(@Suppress("UNUSED_PARAMETER") unit: Unit?) {
        // Runs in the use case's IO scope; each call starts another collector.
        scope.launch {
            ticketRepository.observeTickets().collect { tickets ->
                val count = tickets.count { !it.read }
                // With no listener set, the count is dropped.
                SettingsStore.unreadChatMessagesListener?.onUnreadMessagesCountChanged(count)
            }
        }
    }
}
