package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/**
 * Body of POST tickets/reply: a chat message sent on a ticket.
 */
class ReplyTicketRequest(@Expose val ticketId: String?, @Expose val type: String?, @Expose val message: String?)
