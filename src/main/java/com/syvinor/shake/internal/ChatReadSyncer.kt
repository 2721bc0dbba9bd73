package com.syvinor.shake.internal

/** Marks a ticket's chat as read on the server, for a registered user only. */
internal class ChatReadSyncer(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository,
) : UseCase<ChatReadSyncer.Params, Unit>() {
    data class Params(val ticketId: String)

    suspend fun run(params: Params) {
        val userId = userRepository.getUser()?.userId
        if (userId.isNullOrEmpty()) return
        ticketRepository.markTicketRead(userId, params.ticketId)
    }
}
