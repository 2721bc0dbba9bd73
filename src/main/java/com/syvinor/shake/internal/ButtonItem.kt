package com.syvinor.shake.internal

/**
 * Button row in a list, using list item type 18.
 */
internal class ButtonItem(
    val title: String,
    val statusCode: String,
    val level: Int,
    val weight: Float,
    val onPressed: ButtonViewHolder.ClickAction,
    id: Int = -1,
    tag: String = ""
) : ListItem(id, 18, tag) // 18 is the list item type of buttons
