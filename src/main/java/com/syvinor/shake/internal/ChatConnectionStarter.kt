package com.syvinor.shake.internal

/**
 * Connects the chat WebSocket for the current user unless either of the two
 * preference flags is set.
 */
internal class ChatConnectionStarter(
    private val chatWebSocket: ChatSocketClient,
    private val userRepository: UserRepository,
    private val shakePrefs: ServiceContainer,
) : UseCase<Unit, Unit>() {

    /**
     * Either flag being enabled skips the connection entirely; nothing is retried later from here.
     */
    operator fun invoke(params: Unit = Unit) {
        if (shakePrefs.sessionStore.isApiKeyInvalid() == true) return
        if (SettingsStore.isArchived) return

        val userId = userRepository.getUser()?.userId
        // Both a missing user and a blank userId mean no socket connection is made.
        if (!userId.isNullOrEmpty()) {
            chatWebSocket.connect(userId)
        }
    }
}
