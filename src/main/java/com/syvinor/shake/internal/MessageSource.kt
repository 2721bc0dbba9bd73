package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ChatMessage
import kotlinx.coroutines.flow.Flow

/** Follows the messages of one ticket's chat as the SDK's database holds them. */
internal class MessageSource(
    private val ticketRepository: TicketRepository,
) {
    data class MessagesParams(val ticketId: String)

    operator fun invoke(params: MessagesParams): Flow<List<ChatMessage>> =
        ticketRepository.observeChatMessages(params.ticketId)
}
