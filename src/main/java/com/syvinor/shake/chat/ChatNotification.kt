package com.syvinor.shake.chat

/** A chat message of a ticket, shown as a notification. */
data class ChatNotification(
    val id: String,
    val title: String?,
    val message: String,
    var userId: String? = null,
)
