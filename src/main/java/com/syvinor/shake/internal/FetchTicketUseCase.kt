/*
 * Offers two ways to get a ticket: fetchTicket follows the stored ticket as a stream, while run
 * does one lookup, and only after the user repository returns a user with a non-empty userId.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

internal class FetchTicketUseCase(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository
) : UseCase<FetchTicketUseCase.Params, Any?>() {

    data class Params(val ticketId: String)

    /** Follows the stored ticket: emits it on each change, nothing while it isn't stored. */
    fun fetchTicket(params: Params): Flow<Ticket> =
        ticketRepository.observeTicket(params.ticketId).filterNotNull()

    suspend fun run(params: Params?): Any? {
        val ticketId = params?.ticketId ?: ""

        val user = userRepository.getUser()
        /**
         * A missing user or an empty userId ends the call with null before the ticket repository
         * is asked.
         */
        if (user?.userId.isNullOrEmpty())
            return null;

        return ticketRepository.getTicket(ticketId);
    }
}
