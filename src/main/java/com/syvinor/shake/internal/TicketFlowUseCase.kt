/*
 * Exposes the repository's ticket stream unchanged; the Unit parameter carries no input.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Ticket
import kotlinx.coroutines.flow.Flow

class TicketFlowUseCase(
    private val ticketRepository: TicketRepository,
) : UseCase<Unit, Flow<List<Ticket>>>() {

    fun observeTickets(params: Unit): Flow<Iterable<Ticket>> {
        return ticketRepository.observeTickets()
    }

}
