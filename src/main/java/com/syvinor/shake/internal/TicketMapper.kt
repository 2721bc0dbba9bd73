/*
 * Converts domain tickets into PendingItemComponents, substituting an empty string for a missing
 * title or time frame.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Ticket

internal class TicketMapper {

    fun mapTickets(tickets: List<Ticket>): List<PendingItemComponent> {
        return tickets.map {
            PendingItemComponent(
                it.title ?: "",
                it.timeFrame ?: "",
                it.screenshot
            )
        }
    }

}
