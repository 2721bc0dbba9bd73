/*
 * Disconnects the chat socket, but only when the stored user has a non-empty userId; params are
 * ignored.
 */
package com.syvinor.shake.internal

internal class ChatConnector(
    private val chatWebSocket: ChatSocketClient,
    private val userRepository: UserRepository
) : UseCase<Unit, Unit>() {

    suspend operator fun invoke(params: Unit? = null) {
        val user = userRepository.getUser()
        val userId = user?.userId
        if (userId != null && userId.isNotEmpty()) {
            chatWebSocket.disconnect()
        }
    }
}
