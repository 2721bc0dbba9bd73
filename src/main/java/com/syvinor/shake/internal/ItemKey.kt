/*
 * Open base key pairing an id with an order, both optional.
 */
package com.syvinor.shake.internal

internal open class ItemKey(
    val id: String = "",
    val order: Int = -1,
)
