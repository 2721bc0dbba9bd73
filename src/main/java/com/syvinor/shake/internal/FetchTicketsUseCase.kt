package com.syvinor.shake.internal

/**
 * Fetches the user's tickets after a report went through.
 */
fun interface FetchTicketsUseCase {
    fun start(param: Unit?)
}
