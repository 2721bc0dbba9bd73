package com.syvinor.shake.internal

/** Sends a chat message that failed to go out once more, for a registered user only. */
internal class ChatRefreshSync(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository,
) : UseCase<ChatRefreshSync.Params, Unit>() {
    data class Params(val messageId: String)

    suspend fun run(params: Params) {
        val userId = userRepository.getUser()?.userId
        if (userId.isNullOrEmpty()) return
        ticketRepository.resendMessage(userId, params.messageId)
    }
}
