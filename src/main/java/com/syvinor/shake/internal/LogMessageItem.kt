/*
 * List entry holding a log message, its level as text, and a press callback.
 */
package com.syvinor.shake.internal

internal class LogMessageItem(
    val message: String,
    val logLevel: String,
    val onPressed: () -> Unit,
    order: Int = -1,
    tag: String = "",
) : ListItem(
    viewType = 21,
    order = order,
    tag = tag,
)
