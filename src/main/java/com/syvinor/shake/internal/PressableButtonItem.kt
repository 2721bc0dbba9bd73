/*
 * List item holding a button id and press callback, passing viewType, 6 and tag to ListItem.
 */
package com.syvinor.shake.internal

internal class PressableButtonItem(
    val buttonId: Int,
    val onPressed: () -> Unit,
    viewType: Int,
    tag: String,
) : ListItem(viewType, 6, tag)
