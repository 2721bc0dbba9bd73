/*
 * Tells RecyclerView's DiffUtil how list rows relate: rows with the same order value count as the
 * same item, and contents are compared on a single field chosen per row type.
 */
package com.syvinor.shake.internal

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.order == newItem.order
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Each branch compares only the listed field, so changes to other fields of that type
        // trigger no rebind; mismatched or unlisted type pairs count as unchanged.
        if (oldItem is BadgeItem && newItem is BadgeItem) {
            return oldItem.label == newItem.label
        }
        return when {
            oldItem is ActionItem5 && newItem is ActionItem5 -> oldItem.title == newItem.title
            oldItem is ListSectionItem && newItem is ListSectionItem -> oldItem.items == newItem.items
            oldItem is PickerField && newItem is PickerField -> oldItem.selectedIndex == newItem.selectedIndex
            oldItem is CountItem && newItem is CountItem -> oldItem.enabled == newItem.enabled
            oldItem is ChatBubbleRecipientComponent && newItem is ChatBubbleRecipientComponent -> oldItem.isHighlighted == newItem.isHighlighted
            oldItem is ChatMessage2 && newItem is ChatMessage2 -> oldItem.isOutgoing() == newItem.isOutgoing() && oldItem.isHighlighted() == newItem.isHighlighted()
            oldItem is TicketItem && newItem is TicketItem -> oldItem.enabled == newItem.enabled
            else -> true
        }
    }

    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
        // ActionItem5 changes carry the new title and ChatMessage2 changes the new item as
        // payload, allowing partial binds; other types get the default null payload, which means a
        // full rebind.
        return when {
            oldItem is ActionItem5 && newItem is ActionItem5 -> newItem.title
            oldItem is ChatMessage2 && newItem is ChatMessage2 -> newItem
            else -> {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }
}
