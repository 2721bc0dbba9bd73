package com.syvinor.shake.internal

/** Sends the user's chat message on a ticket, for a registered user only. */
internal class UserEventSyncer(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository,
) : UseCase<UserEventSyncer.Params, Unit>() {
    data class Params(val ticketId: String, val body: String)

    suspend fun run(params: Params) {
        val userId = userRepository.getUser()?.userId
        if (userId.isNullOrEmpty()) return
        ticketRepository.sendChatMessage(userId, params.ticketId, params.body)
    }
}
