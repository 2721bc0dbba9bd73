/*
 * Bottom sheet that shows a title and a RecyclerView list of ListDialogItem entries; tapping one
 * closes the sheet and passes that item to onItemSelected.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

internal class BottomSheetListView(
    @param:StringRes private val titleRes: Int?,
    private val title: String?,
    private val items: List<ListDialogItem>
) : BottomSheet() {

    /**
     * Read when an item is tapped, so it may be assigned after the sheet is built; null means taps
     * only dismiss.
     */
    var onItemSelected: ((ListDialogItem) -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater): View {
        val view = inflater.inflate(
            R.layout.shake_sdk_bottom_sheet_dialog_list,
            null
        )

        // A resource id wins over the plain title; with neither, the title is empty.
        val titleText = titleRes?.let { view.context.getString(it) } ?: title.orEmpty()
        ViewCompat.requireViewById<TextView>(view, R.id.shake_sdk_dialog_title).text =
            titleText

        val listAdapter = BottomSheetAdapter().apply {
            onItemClick = {
                dismissDialog()
                onItemSelected?.invoke(it)
            }
            setItems(this@BottomSheetListView.items)
        }

        ViewCompat.requireViewById<RecyclerView>(view, R.id.shake_sdk_dialog_items).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = listAdapter
        }

        return view
    }

}
