package com.syvinor.shake.internal

import kotlinx.coroutines.launch

internal class TicketsFetchController(
    private val fetchTicketsUseCase: FetchTicketsUseCase,
    private val ticketRepository: TicketRepository
) : UseCase() {

    /**
     * Fetches only when the repository reports new tickets; the work runs on the use case scope
     * asynchronously.
     */
    override fun start(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        scope.launch {
            if (ticketRepository.hasNewTickets()) {
                fetchTicketsUseCase.start()
            }
        }
    }
}
