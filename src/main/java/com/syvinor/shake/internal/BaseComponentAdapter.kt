package com.syvinor.shake.internal

import androidx.recyclerview.widget.ListAdapter

/**
 * The list adapter of the SDK's screens: its items are ListItems, diffed by ItemDiffCallback, and
 * each row's view type is its item's viewType, which the subclasses map to a layout and holder.
 */
internal abstract class BaseComponentAdapter : ListAdapter<ListItem, BaseViewHolder>(ItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int = getItem(position).viewType
}
