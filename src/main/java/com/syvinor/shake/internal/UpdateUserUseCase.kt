/*
 * Checks a new end-user id, stores it for the registered user, and then syncs the user. Each
 * failed check logs a warning and returns without changing anything. Any Exception thrown along
 * the way is logged and not rethrown, so callers never receive one.
 */
package com.syvinor.shake.internal

/**
 * Updates the id of the registered user and syncs the user.
 */
internal class UpdateUserUseCase(
    private val userRepository: UserRepository,
    private val syncUserUseCase: UserSyncUseCase
) : UseCase2<Unit, UpdateUserUseCase.Params>() {

    // Public API ///////////////////////////////////////////////////////////////////////////////////

    data class Params(val id: String?)

    override suspend fun execute(params: Params?) {
        try {
            val userId = params?.id

            Logger2.info("Updating user id...")

            if (userId.isNullOrEmpty()) {
                Logger2.warning("Cannot update user. Id not provided")
                return
            }

            // Example: a 257-character id is rejected, while one of exactly 256 characters passes.
            if (userId.length > 256) {
                Logger2.warning("Cannot update user. Max id length is 256")
                return
            }

            val user = userRepository.getUser()
            if (user == null) {
                Logger2.warning("Cannot update user. User not registered.")
                return
            }

            userRepository.updateEndUserId(userId)

            // Runs only after the stored id has been updated.
            syncUserUseCase.execute()
        } catch (e: Exception) {
            Logger2.info("Failed to update user id. ${e.message}")
        }
    }
}
