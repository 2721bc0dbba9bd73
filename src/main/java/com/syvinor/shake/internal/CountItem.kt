/*
 * A list item holding a nullable count and an enabled flag.
 */
package com.syvinor.shake.internal

class CountItem(
    var count: Int? = null,
    var enabled: Boolean = false,
    itemId: Int = -1
) : ListItem(itemId, 5, "")
