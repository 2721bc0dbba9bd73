/*
 * Shows ListDialogItem entries in a RecyclerView, inflating one list-item row per entry and
 * forwarding row clicks to onItemClick through each holder's bind. Set onItemClick before rows are
 * bound, since each row reads it when it binds.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

internal class BottomSheetAdapter : RecyclerView.Adapter<BottomSheetViewHolder>() {

    var onItemClick: ((ListDialogItem) -> Unit)? = null

    private var items: List<ListDialogItem> = ArrayList()

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun setItems(value: List<ListDialogItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.shake_sdk_bottom_sheet_dialog_list_item,
                parent,
                false
            )
        return BottomSheetViewHolder(view)
    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, onItemClick)
    }
}
