/*
 * Socket event listener that ignores its arguments and starts the ticket fetch with null params.
 */
package com.syvinor.shake.internal

import io.socket.emitter.Emitter

internal class FetchTicketsCallback(
    private val fetchTicketsUseCase: FetchTicketsUseCase
) : Emitter.Listener {

    override fun call(vararg args: Any) {
        fetchTicketsUseCase.start(null)
    }
}
