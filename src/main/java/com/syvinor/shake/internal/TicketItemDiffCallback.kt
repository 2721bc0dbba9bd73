/*
 * Tells DiffUtil how to compare ticket list items: identity by id, and content by attachment or
 * action for three item types. When contents differ, getChangePayload returns the new attachment
 * or action so the adapter can apply a partial update instead of a full rebind.
 */
package com.syvinor.shake.internal

import androidx.recyclerview.widget.DiffUtil

internal class TicketItemDiffCallback : DiffUtil.ItemCallback<ItemKey>() {

    override fun areItemsTheSame(oldItem: ItemKey, newItem: ItemKey): Boolean {
        // Item is same if id is same
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ItemKey, newItem: ItemKey): Boolean {

        // Specify when the data is different
        if (oldItem is FilesImageItem && newItem is FilesImageItem) {
            return oldItem.attachment == newItem.attachment
        }
        if (oldItem is ActionItem && newItem is ActionItem) {
            return oldItem.action == newItem.action
        }
        if (oldItem is FilesOtherItem && newItem is FilesOtherItem) {
            return oldItem.attachment == newItem.attachment
        }
        // Any other pairing, including items of different types that share an id, counts as
        // unchanged, so DiffUtil does not rebind it.
        return true

    }

    override fun getChangePayload(oldItem: ItemKey, newItem: ItemKey): Any? {

        // Partial update when data is changed
        if (oldItem is FilesImageItem && newItem is FilesImageItem) {
            return newItem.attachment
        }
        if (oldItem is ActionItem && newItem is ActionItem) {
            return newItem.action
        }
        if (oldItem is FilesOtherItem && newItem is FilesOtherItem) {
            return newItem.attachment
        }

        // The default payload is null, which DiffUtil treats as a full rebind.
        return super.getChangePayload(oldItem, newItem)
    }
}
