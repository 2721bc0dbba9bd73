package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose

/**
 * Answer to tickets/read.
 */
class ReadTicketResponse(@Expose var success: Boolean? = null)
