package com.syvinor.shake.internal


/**
 * Brings the server's copy of the user up to date: registers a user not known there yet, sends
 * changed data, then connects the chat and fetches the user's tickets.
 */
internal class UserSyncUseCase(
    private val userRepository: UserRepository,
    private val chatConnectionStarter: ChatConnectionStarter,
    private val ticketsSync: FetchTicketsUseCase,
) {
    data class SyncParams(val forceSync: Boolean = false)

    suspend fun sync(params: SyncParams = SyncParams()) {
        try {
            val user = userRepository.getUser() ?: return
            when {
                user.userId.isNullOrEmpty() -> userRepository.registerUser()
                !user.isSynced || params.forceSync -> userRepository.updateUser()
            }
            chatConnectionStarter()
            ticketsSync.start(null)
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to sync user.", e)
        }
    }

    suspend fun execute() = sync()

    suspend operator fun invoke() = sync()
}
