/*
 * Adapter that inflates one panel button layout per PanelItem and hands binding to
 * PanelButtonHolder.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

internal class PanelButtonAdapter : RecyclerView.Adapter<PanelButtonHolder>() {

    private var items: List<PanelItem> = ArrayList()

    /**
     * Swaps the list reference and redraws every row with no diffing, so later changes to the
     * passed list appear only after another notify.
     */
    fun setItems(value: List<PanelItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PanelButtonHolder, position: Int) {
        bindButton(holder, position)
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanelButtonHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.shake_sdk_item_panel_button, parent, false)
        return PanelButtonHolder(layout)
    }

    private fun bindButton(holder: PanelButtonHolder, position: Int) {
        holder.bind(items[position])
    }
}
