package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/**
 * Body of POST tickets/read: which ticket was read.
 */
class ReadTicketRequest(@Expose val ticketId: String?, @Expose val type: String?)
