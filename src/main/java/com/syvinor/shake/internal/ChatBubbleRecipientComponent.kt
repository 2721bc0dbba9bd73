/*
 * Data for one recipient chat bubble in a list: fixed text and time, plus read and highlighted
 * flags that can change later.
 */
package com.syvinor.shake.internal

internal class ChatBubbleRecipientComponent(
    val text: String = "",
    val time: String = "",
    var isRead: Boolean = false,
    var isHighlighted: Boolean = false,
    viewType: Int = -1,
    tag: String = "",
) : ListItem(viewType, 13, tag)
