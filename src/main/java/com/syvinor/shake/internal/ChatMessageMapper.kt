package com.syvinor.shake.internal

import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ChatMessage

/**
 * Turns a chat message the SDK's user sent into the chat screen's sender bubble: a message still
 * on its way shows "sending", one that failed to go out is highlighted and a tap on it hands its id
 * to [onRetry]. The tag is the sender, so runs of one sender's messages can be grouped.
 */
internal class ChatMessageMapper {

    fun map(message: ChatMessage, onRetry: (String) -> Unit): ListItem {
        return ChatMessage2(
            messageId = message.id ?: "",
            text = message.body ?: "",
            time = message.timestamp ?: "",
            isHighlighted = message.failed,
            count = if (!message.synced && !message.failed) R.string.shake_sdk_new_chat_sending else null,
            action = onRetry,
            viewType = (message.id ?: "").hashCode(),
            tag = message.senderId ?: "",
        )
    }
}
