/*
 * List entry with a press callback, always built with ListItem view type 23.
 */
package com.syvinor.shake.internal

class ActionItem5(
    title: String,
    val onPressed: () -> Unit,
    viewType: Int = -1,
    tag: String = ""
) : ListItem(viewType, 23, tag) {

    var title: String = title
        private set
}
