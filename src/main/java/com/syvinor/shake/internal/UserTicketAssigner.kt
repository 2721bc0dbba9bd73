/*
 * Use case that stores a ticket id against the current user's id in TicketRepository and does
 * nothing when the user or id is null or empty.
 */
package com.syvinor.shake.internal

class UserTicketAssigner(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository
) :
    UseCase<UserTicketAssigner.Params, Unit> {

    data class Params(
        val ticketId: String,
    )

    override suspend operator fun invoke(param: Params?) {
        /**
         * Null params give an empty ticket id.
         */
        val ticketId = param?.ticketId.orEmpty()

        val user = userRepository.getUser()
        val userId: String? = user?.userId

        if (userId.isNullOrEmpty()) {
            return
        }

        ticketRepository.storeValue(userId, ticketId)
    }
}
