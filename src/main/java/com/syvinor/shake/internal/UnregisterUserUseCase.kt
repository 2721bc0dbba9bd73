/*
 * Unregisters the stored user: when one exists, it disconnects chat, deletes the user, clears
 * tickets, messages and participants, clears the container's shakePrefs and then clears chat
 * notifications, in that order. With no stored user it only logs and returns. Any exception stops
 * the remaining steps and is logged, not rethrown, so callers cannot tell whether the unregister
 * succeeded.
 */
package com.syvinor.shake.internal

internal class UnregisterUserUseCase(
    private val userRepository: UserRepository,
    private val ticketRepository: TicketRepository,
    private val shakePrefs: ServiceContainer,
    private val disconnectChatUseCase: ChatConnector,
    private val clearChatNotificationsUseCase: ChatNotificationClearer,
) : SuspendUseCase<Unit, Unit>() {
    override suspend fun invoke(param: Unit) {
        try {
            Logger2.logInfo("Unregistering user...")

            val user =
                userRepository.getUser()

            if (user == null) {
                Logger2.logInfo("User not existing. Skipping unregister.")
                return
            }

            // Chat is disconnected before any stored data is deleted.
            disconnectChatUseCase()

            // Delete user
            userRepository.deleteUser()

            // Clear ticket data
            ticketRepository.clearTickets()
            ticketRepository.clearMessages()
            ticketRepository.clearParticipants()

            shakePrefs.shakePrefs.clear()
            clearChatNotificationsUseCase()

            Logger2.logInfo("User unregistered.")
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to unregister user.", e)
        }
    }
}
