/*
 * List entry holding a mutable title and a press callback.
 */
package com.syvinor.shake.internal

internal class ActionItem(
    var title: String,
    val onPressed: () -> Unit,
    order: Int = -1,
    tag: String = "",
) : ListItem(
    viewType = 20,
    order = order,
    tag = tag,
)
