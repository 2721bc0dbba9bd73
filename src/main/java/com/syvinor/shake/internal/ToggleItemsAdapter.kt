/*
 * Shows the items as switches and remembers which positions the user turned off. setItems replaces
 * the list and turns every switch back on. Each flip by the user updates that set before
 * onItemToggled hears the item and its new state.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/** The rows of BottomSheetListDialog: one switch per item, on at first; a flip is reported with the item. */
internal class ToggleItemsAdapter : RecyclerView.Adapter<ToggleItemsAdapter.ToggleHolder>() {

    var onItemToggled: ((ListDialogItem, Boolean) -> Unit)? = null

    private var items: List<ListDialogItem> = emptyList()

    /**
     * Tracks positions rather than items, so a switch's state follows its row index; an empty set
     * means every switch is on.
     */
    private val offPositions = mutableSetOf<Int>()

    fun setItems(items: List<ListDialogItem>) {
        this.items = items
        offPositions.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToggleHolder =
        ToggleHolder(
            LayoutInflater.from(parent.context)
                .inflate(com.syvinor.shake.R.layout.shake_sdk_bottom_sheet_dialog_toggle_item, parent, false),
        )

    override fun onBindViewHolder(holder: ToggleHolder, position: Int) {
        val item = items[position]
        val toggle = ViewCompat.requireViewById<CompoundButton>(holder.itemView, com.syvinor.shake.R.id.shake_sdk_list_dialog_text)
        // The old listener is removed first, so setting isChecked on a recycled row does not
        // report a flip for the item that row showed before.
        toggle.setOnCheckedChangeListener(null)
        toggle.text = item.text
        toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
        toggle.isChecked = position !in offPositions
        toggle.setOnCheckedChangeListener { _, checked ->
            if (checked) offPositions.remove(position) else offPositions.add(position)
            onItemToggled?.invoke(item, checked)
        }
    }

    class ToggleHolder(view: android.view.View) : RecyclerView.ViewHolder(view)
}
