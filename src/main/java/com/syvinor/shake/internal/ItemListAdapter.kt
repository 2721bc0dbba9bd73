/*
 * Holds a replaceable list of items together with optional callbacks for a primary action and for
 * per-item click, long-click, secondary and delete events, passing the box view type and tag on to
 * ListItem.
 */
package com.syvinor.shake.internal

internal class ItemListAdapter(
    items: List<Any>,
    primaryAction: (() -> Unit)?,
    onItemClick: ((Any) -> Unit)?,
    onItemLongClick: ((Any) -> Unit)?,
    onSecondaryClick: ((Any) -> Unit)?,
    onDeleteClick: ((Any) -> Unit)?,
    boxViewType: Int,
    tag: String,
) : ListItem(boxViewType, 4, tag) {
    var items: List<Any> = items
    val primaryAction: (() -> Unit)? = primaryAction
    val onItemClick: ((Any) -> Unit)? = onItemClick
    val onItemLongClick: ((Any) -> Unit)? = onItemLongClick
    val onSecondaryClick: ((Any) -> Unit)? = onSecondaryClick

    val onDeleteClick: ((Any) -> Unit)? = onDeleteClick
}
