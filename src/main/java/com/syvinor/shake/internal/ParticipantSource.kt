package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ChatParticipant
import kotlinx.coroutines.flow.Flow

/** Follows the participants of the tickets' chats (the user and the support side) as stored. */
internal class ParticipantSource(
    private val ticketRepository: TicketRepository,
) {
    operator fun invoke(): Flow<List<ChatParticipant>> = ticketRepository.observeChatParticipants()
}
