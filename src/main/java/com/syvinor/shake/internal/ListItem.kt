package com.syvinor.shake.internal

/**
 * Order, view type and tag are immutable after construction.
 */
abstract class ListItem(val order: Int, val viewType: Int, val tag: String) {
    companion object
}
