package com.syvinor.shake.internal

/** Closes the chat socket (when the user is unregistered). */
internal class DisconnectChatUseCase(
    private val chatSocketClient: ChatSocketClient,
    private val userRepository: UserRepository,
) {
    operator fun invoke() {
        chatSocketClient.disconnect()
    }
}
