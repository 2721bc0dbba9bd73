/*
 * Converts tickets into list items. Null id, title, type and time frame become empty strings, and
 * every item gets the same onPressed callback.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Ticket

class TicketItemMapper {

    fun mapToItems(tickets: List<Ticket>, onPressed: (String) -> Unit): List<TicketItem> {
        return tickets.map { ticket ->
            TicketItem(
                ticket.id ?: "",
                ticket.title ?: "",
                ticket.type ?: "",
                ticket.timeFrame ?: "",
                ticket.screenshot,
                ticket.read,
                onPressed
            )
        }
    }

}
