package com.syvinor.shake.internal

/**
 * Shake.registerUser: a new identifier replaces the user stored before (unregistering it), then the
 * user is synced with the server.
 */
internal class RegisterUserUseCase(
    private val userRepository: UserRepository,
    private val unregisterUserUseCase: UnregisterUserUseCase,
    private val userSyncUseCase: UserSyncUseCase,
) {
    data class RegisterUserEvent(val identifier: String?)

    suspend operator fun invoke(event: RegisterUserEvent) {
        val identifier = event.identifier
        if (identifier.isNullOrEmpty() || identifier.length > 256) {
            Logger2.logWarning("Cannot register user. Id is empty or longer than 256.")
            return
        }
        val user = userRepository.getUser()
        if (user?.endUserId == identifier) return
        if (user != null) unregisterUserUseCase(Unit)
        userRepository.createUser(identifier)
        userSyncUseCase.sync()
    }
}
