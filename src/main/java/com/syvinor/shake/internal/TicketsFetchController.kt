/*
 * start launches a coroutine in the inherited scope and returns at once. The coroutine starts
 * fetchTicketsUseCase with null only if the repository reports that it has tickets.
 */
package com.syvinor.shake.internal

import kotlinx.coroutines.launch

internal class TicketsFetchController(
    private val fetchTicketsUseCase: FetchTicketsUseCase,
    private val ticketRepository: TicketRepository
) : UseCase<Unit, Unit>() {

    fun start(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        scope.launch {
            if (ticketRepository.hasTickets()) {
                fetchTicketsUseCase.start(null)
            }
        }
    }
}
