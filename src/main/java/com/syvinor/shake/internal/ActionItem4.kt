/*
 * Bundles a label and press callback into a ListItem with the constant 22.
 */
package com.syvinor.shake.internal

internal class ActionItem4(
    val list: String,
    val onPressed: () -> Unit,
    id: Int = -1,
    tag: String = ""
) : ListItem(id, 22, tag)
