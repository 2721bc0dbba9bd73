package com.syvinor.shake.internal

/**
 * View type, span size and tag are immutable after construction.
 */
abstract class ListItem(val viewType: Int, val spanSize: Int, val tag: String) {
    companion object
}
