package com.syvinor.shake.internal

/** Sends the read marks kept locally to the server, for a registered user only. */
internal class ChatSyncHandler(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository,
) : UseCase<Unit, Unit>() {
    suspend fun run() {
        val userId = userRepository.getUser()?.userId
        if (userId.isNullOrEmpty()) return
        ticketRepository.syncTicketReads(userId)
    }
}
