package com.syvinor.shake.internal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

internal class BottomSheetViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    fun bind(listDialogItem: ListDialogItem, onItemClick: ((ListDialogItem) -> Unit)?) {
        // The listener is replaced on each bind, so clicks report the item bound last.
        itemView.setSafeClickListener {
            onItemClick?.invoke(listDialogItem)
        }

        val icon = ViewCompat.requireViewById<ImageView>(itemView, R.id.shake_sdk_list_dialog_icon)

        val textView = ViewCompat.requireViewById<TextView>(itemView, R.id.shake_sdk_list_dialog_text)

        // A null icon clears the previous drawable, so a recycled holder does not show an
        // earlier item's icon.
        icon.setImageDrawable(listDialogItem.icon)

        textView.text = listDialogItem.text
    }

}
