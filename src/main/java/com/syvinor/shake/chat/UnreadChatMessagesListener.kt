package com.syvinor.shake.chat

/** Told the number of unread chat messages when it changes. */
fun interface UnreadChatMessagesListener {
    fun onUnreadMessagesCountChanged(count: Int)
}
