/*
 * Shows a list of ListDialogItem rows in a RecyclerView, each inflated from the bottom-sheet
 * toggle item layout and bound by BottomSheetViewHolder, with clicks forwarded along with the
 * row's position.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

internal class BottomSheetAdapter2 : RecyclerView.Adapter<BottomSheetViewHolder>() {

    var items: List<ListDialogItem> = ArrayList()
        set(value) {
            field = value

            // Full refresh with no diffing, so every visible row is rebound after each assignment.
            notifyDataSetChanged()
        }

    var clickListener: ((ListDialogItem, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.shake_sdk_bottom_sheet_dialog_toggle_item,
                parent,
                false
            )

        return BottomSheetViewHolder(v)
    }

    fun bindItem(holder: BottomSheetViewHolder, position: Int) {
        val item = items[position]
        // Wraps the listener into a one-argument callback with this bind's position captured; with
        // no listener set, the holder receives null.
        holder.bind(item, clickListener?.let { listener -> { listener(it, position) } })
    }
}
