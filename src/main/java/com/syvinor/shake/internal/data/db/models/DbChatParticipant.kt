package com.syvinor.shake.internal.data.db.models

/** A row of the chat_participants table. */
class DbChatParticipant {
    var id: String? = null
    var name: String? = null
    var role: String? = null
}
