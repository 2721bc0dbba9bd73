package com.syvinor.shake.internal

internal class FetchTicketsCallback(
    private val fetchTicketsUseCase: FetchTicketsUseCase
) : Ea.a_2.a_3 {

    /**
     * Ignores all arguments and just triggers a ticket fetch.
     */
    override fun call(vararg args: Any) {
        fetchTicketsUseCase.execute()
    }
}
