/*
 * Socket event listener that counts its calls and starts a ticket fetch on every call after the
 * first, until resetCallCount sets the count back to zero.
 */
package com.syvinor.shake.internal

import io.socket.emitter.Emitter

/**
 * Fetches tickets on every call except the first one.
 */
internal class TicketFetchListener(
    private val fetchTicketsUseCase: FetchTicketsUseCase,
) : Emitter.Listener {

    // Public API ///////////////////////////////////////////////////////////////////////////////////

    fun resetCallCount() {
        callCount = 0
    }

    // Data /////////////////////////////////////////////////////////////////////////////////////////

    private var callCount = 0

    // @implements //////////////////////////////////////////////////////////////////////////////////

    override fun call(vararg args: Any?) {
        // Example: after a reset, the first call only raises the count to 1; the second raises it
        // to 2 and fetches.
        callCount++
        if (callCount > 1) {
            fetchTicketsUseCase.start(null)
        }
    }
}
