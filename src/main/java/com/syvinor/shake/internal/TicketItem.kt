/*
 * Holds one ticket row's data; by default two tickets with the same title and time get the same
 * view type, since it is their concatenation's hash code.
 */
package com.syvinor.shake.internal

import android.view.View

class TicketItem(
    val ticketId: String,
    val title: String,
    val subtitle: String,
    val time: String,
    val label: String?,
    val enabled: Boolean = true,
    val onPressed: (String) -> Unit,
    viewType: Int = (title + time).hashCode(),
    tag: String = ""
) : ListItem(viewType, 8, tag)
