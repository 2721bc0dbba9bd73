/*
 * Stores new user metadata and then syncs the user. It stops with a warning when metadata is
 * missing, when it is larger than 51200 bytes, or when no user is registered.
 */
package com.syvinor.shake.internal

internal class UpdateUserMetadataUseCase(
    private val userRepository: UserRepository,
    private val syncUserUseCase: UserSyncUseCase,
) : UseCase2<Unit, UpdateUserMetadataUseCase.Params>() {

    /**
     * Every failure, including exceptions from the repository or the sync, is logged and
     * swallowed, so callers can't tell whether the update happened.
     */
    override suspend fun execute(params: Params?) {
        try {
            val metadata = params?.metadata

            Logger2.info("Updating user metadata...")

            if (metadata == null) {
                Logger2.warn("Cannot update user. Metadata not provided.")
                return
            }

            if (metadata.sizeInBytes > 51200L) {
                Logger2.warn("Cannot update user. Max metadata size is 51200")
                return
            }

            val user = userRepository.getUser()
            if (user == null) {
                Logger2.warn("Cannot update user. User not registered.")
                return
            }

            userRepository.updateMetadata(metadata)

            // The sync runs only after the local update returns without throwing.
            syncUserUseCase.execute()
        } catch (e: Exception) {
            Logger2.info("Failed to update user metadata. ${e.message}")
        }
    }

    data class Params(
        val metadata: Map<String, String>
    )
}
