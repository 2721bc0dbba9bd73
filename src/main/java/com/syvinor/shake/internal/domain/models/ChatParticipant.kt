package com.syvinor.shake.internal.domain.models

/** Someone in the tickets' chats. */
class ChatParticipant {
    var id: String? = null
    var name: String? = null
    var role: String? = null
}
