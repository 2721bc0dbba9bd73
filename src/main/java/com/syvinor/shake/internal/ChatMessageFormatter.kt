package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ChatMessage

/**
 * Turns a chat message someone else sent (the support side) into the chat screen's recipient
 * bubble. The tag is the sender, so runs of one sender's messages can be grouped.
 */
internal class ChatMessageFormatter {

    fun format(message: ChatMessage): ListItem {
        return ChatBubbleRecipientComponent(
            text = message.body ?: "",
            time = message.timestamp ?: "",
            viewType = (message.id ?: "").hashCode(),
            tag = message.senderId ?: "",
        )
    }
}
