package com.syvinor.shake.internal

/**
 * Groups nested list items into one section of type 9.
 */
internal class ListSectionItem(
    val items: List<PanelItem>,
    id: Int = -1,
    tag: String = ""
) : ListItem(id, 9, tag) // 9 is the list item type of sections
