/*
 * Use case that sends a chat message on a ticket for the current user and returns silently when no
 * user id exists.
 */
package com.syvinor.shake.internal

class TicketMessageSender(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository
) :
    UseCase<TicketMessageSender.Params, Unit>() {

    data class Params(
        val ticketId: String,
        val message: String
    )

    suspend operator fun invoke(param: Params?) {
        val ticketId = param?.ticketId.orEmpty()
        /**
         * Null params become an empty ticket id and message rather than failing.
         */
        val message = param?.message.orEmpty()

        val user = userRepository.getUser()
        val userId: String? = user?.userId

        if (userId.isNullOrEmpty()) {
            return
        }

        /**
         * Whitespace is stripped from both ends, so "  hi " is sent as "hi".
         */
        ticketRepository.sendChatMessage(userId, ticketId, message.trimEnd().trim())
    }
}
