/*
 * Returns the current ticket id from the ticket repository, or null when the stored user is
 * missing or has a null or empty user id.
 */
package com.syvinor.shake.internal

internal class GetCurrentTicketIdUseCase(
    private val ticketRepository: TicketRepository,
    private val userStorage: UserRepository,
) : UseCase2<String?, Unit>() {

    override suspend fun execute(params: Unit?): String? {
        // Only registered users have a current ticket
        if (userStorage.getUser()?.userId.isNullOrEmpty()) {
            return null
        }

        return ticketRepository.getCurrentTicketId()
    }
}
