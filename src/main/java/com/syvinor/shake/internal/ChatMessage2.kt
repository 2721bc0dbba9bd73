/*
 * Represents one chat message as a list item with id, text, time, an optional count and an
 * optional callback taking a string. Its outgoing and selected flags can be changed after
 * construction, but the highlighted flag is fixed once created.
 */
package com.syvinor.shake.internal

internal class ChatMessage2(
    val messageId: String = "",
    val text: String = "",
    val time: String = "",
    private var isOutgoing: Boolean = false,
    private val isHighlighted: Boolean = false,
    val count: Int? = null,
    private var isSelected: Boolean = false,
    val action: ((String) -> Unit)? = null,
    viewType: Int = -1,
    tag: String = "",
) : ListItem(viewType, 12, tag) {

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun isOutgoing(): Boolean {
        return isOutgoing
    }

    fun setOutgoing(outgoing: Boolean) {
        isOutgoing = outgoing
    }

    fun isHighlighted(): Boolean {
        return isHighlighted
    }

    fun isSelected(): Boolean {
        return isSelected
    }
}
