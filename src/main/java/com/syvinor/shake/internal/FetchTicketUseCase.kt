package com.syvinor.shake.internal

internal class FetchTicketUseCase(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository
) : UseCase<FetchTicketUseCase.Params, Any?>() {

    data class Params(val ticketId: String)

    suspend fun run(params: Params?): Any? {
        /**
         * A missing ticket id becomes an empty string and is still passed to the repository.
         */
        val ticketId = params?.ticketId ?: ""

        val user = userRepository.getUser()
        /**
         * No ticket is fetched without a user id; null here means there is no user, not that the
         * ticket is missing.
         */
        if (user?.userId.isNullOrEmpty())
            return null;

        return ticketRepository.getTicket(ticketId);
    }
}
