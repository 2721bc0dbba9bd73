package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

/**
 * A bottom sheet dialog with a title and a list of toggle items.
 *
 * @param titleResId the resource ID of the title of the dialog
 * @param items the items shown in the list
 */
internal class BottomSheetListDialog(
    private val titleResId: Int,
    private val items: List<ListDialogItem>
) : BottomSheet() {

    /**
     * Must be assigned before the view is created; it is copied to the adapter only in createView.
     */
    var onItemSelected: ((ListDialogItem, Boolean) -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater): View {
        // Inflated with a null parent, so root layout params in the XML are not applied.
        val view = inflater.inflate(R.layout.shake_sdk_bottom_sheet_dialog_toggle, null)
        ViewCompat.requireViewById<TextView>(view, R.id.shake_sdk_dialog_title).setText(titleResId)

        val adapter = ToggleItemsAdapter()
        adapter.onItemToggled = onItemSelected
        adapter.setItems(items)

        val recyclerView = ViewCompat.requireViewById<RecyclerView>(view, R.id.shake_sdk_dialog_items)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter

        return view
    }
}
