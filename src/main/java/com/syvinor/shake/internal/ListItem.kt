package com.syvinor.shake.internal

/**
 * Order, view type and tag are immutable after construction.
 */
abstract class ListItem(val order: Int, val viewType: Int, val tag: String) {
    /** The form component type the item was built from ("text_input", "title", "email", "picker"); empty for other items. */
    open var type: String = ""

    companion object
}
