package com.syvinor.shake.internal

/**
 * Fetches the user's tickets after a report went through.
 */
interface FetchTicketsUseCase {
    fun start(param: Unit?)

    /** Stops a fetch that is under way (the chat screen follows its ticket itself). */
    fun cancel()
}
