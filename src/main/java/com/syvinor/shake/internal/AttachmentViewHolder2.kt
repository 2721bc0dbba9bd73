/*
 * Binds one attachment row of a RecyclerView. The constructor looks up the card, the remove button
 * and the two text views, styles them once from the SDK theme, and wires both clicks. bind only
 * sets the file name and extension text. Both click handlers pass the holder's adapter position to
 * the caller's callbacks, not the attachment, so the owner must map the position back to its own
 * list.
 */
package com.syvinor.shake.internal

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader

internal class AttachmentViewHolder2(
    itemView: View,
    private val onItemClick: ((Int) -> Unit)?,
    private val onRemoveClick: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Read once when the holder is built; if it is null, every color below falls back to 0 and the
     * radius to 0f.
     */
    private val themeLoader: ShakeThemeLoader? = ShakeSdk.themeLoader

    private val cardView: MaterialCardView =
        ViewCompat.requireViewById(itemView,
            R.id.shake_sdk_other_attachment_root
        )
    private val removeButton: RelativeLayout = ViewCompat.requireViewById(itemView, R.id.shake_sdk_remove_file)
    private val removeButtonBg: ImageView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_remove_button_bg)
    private val fileNameView: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_attachment_file_name)
    private val fileExtView: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_attachment_file_ext)

    init {
        itemView.setSafeClickListener {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the click lands after the
            // item was removed, and it is passed on unchecked.
            onItemClick?.invoke(adapterPosition)
        }

        cardView.setCardBackgroundColor(themeLoader?.secondaryBackgroundColor ?: 0)
        cardView.radius = themeLoader?.borderRadius ?: 0f
        cardView.strokeColor = themeLoader?.outlineColor ?: 0

        // The remove button is tinted with the main background color, which is separate from the
        // card's secondary background color.
        val colorStateList =
            ColorStateList.valueOf(themeLoader?.backgroundColor ?: 0)
        removeButtonBg.imageTintList = colorStateList

        removeButton.setSafeClickListener { onRemoveClick?.invoke(adapterPosition) }
    }

    fun bind(attachment: Attachment) {
        fileNameView.text = attachment.fileName
        fileExtView.text = attachment.extension
    }
}
