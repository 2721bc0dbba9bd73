/*
 * Shows a component's file list in a horizontal RecyclerView nested inside the row. bind copies
 * the ItemListAdapter's callbacks onto a FileAdapter, then submitFiles stores the list back on the
 * component and hands it to that adapter. component must be assigned before bind or submitFiles
 * runs.
 */
package com.syvinor.shake.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R
import com.syvinor.shake.internal.helpers.SpeedyLinearLayoutManager

class FileListViewHolder(itemView: View) : BaseViewHolder(itemView) {

    lateinit var component: ItemListAdapter

    private val recyclerView: RecyclerView =
        itemView.findViewById(R.id.shake_sdk_recycler_files)
    private val layoutManager = SpeedyLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    private val adapter = FileAdapter()

    init {
        recyclerView.apply {
            this.layoutManager = this@FileListViewHolder.layoutManager
            // With nested scrolling off, this horizontal list does not cooperate with a scrolling
            // parent.
            isNestedScrollingEnabled = false
            adapter = this@FileListViewHolder.adapter
        }
    }

    override fun bind() {
        adapter.apply {
            setPrimaryAction(component.primaryAction)
            setOnItemClick(component.onItemClick)
            setOnSecondaryClick(component.onSecondaryClick)
            setOnItemLongClick(component.onItemLongClick)
            setOnDeleteClick(component.onDeleteClick)
        }
        submitFiles(component.items)
    }

    fun submitFiles(fileItems: List<Any>) {
        component.setItems(fileItems)
        // Scroll to the end only when files were added
        val pending = adapter.itemCount < fileItems.size
        adapter.submitList(fileItems)
        if (pending) {
            recyclerView.smoothScrollToPosition(adapter.itemCount)
        }
    }
}
