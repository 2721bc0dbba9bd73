package com.syvinor.shake.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Follows a ticket: true while it is stored for a registered user. */
internal class AnalyticsTracker(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository,
) {
    data class TrackTicketParams(val ticketId: String)

    fun track(params: TrackTicketParams): Flow<Boolean> =
        ticketRepository.observeTicket(params.ticketId).map { ticket ->
            ticket != null && !userRepository.getUser()?.userId.isNullOrEmpty()
        }

    /** True while a stored ticket has messages the user hasn't read (the history screens' badge). */
    fun execute(): Flow<Boolean> = ticketRepository.observeTickets().map { tickets -> tickets.any { !it.read } }
}
