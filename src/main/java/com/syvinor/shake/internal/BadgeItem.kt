/*
 * List entry with an optional count and label, both nullable.
 */
package com.syvinor.shake.internal

internal class BadgeItem(
    val count: Int? = null,
    var label: String? = null,
) : ListItem(
    viewType = 0,
    order = -1,
    tag = "",
)
