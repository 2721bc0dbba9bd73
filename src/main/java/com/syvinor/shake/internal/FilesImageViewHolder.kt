/*
 * Shows one image attachment in a list row with a remove button. The constructor styles the card
 * and the remove button from the SDK theme loader and wires both click handlers, which pass the
 * holder's adapter position to the caller. bind then decodes the attachment's editing file and
 * puts the result in the preview.
 */
package com.syvinor.shake.internal

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader

internal class FilesImageViewHolder(
    itemView: View,
    private val onItemClick: ((position: Int) -> Unit)?,
    private val onRemoveClick: ((position: Int) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Read once per holder; when it is null, the radius and tint fall back to the literal defaults
     * below.
     */
    private val themeLoader: ShakeThemeLoader? = ShakeSdk.themeLoader

    private val attachmentRoot =
        ViewCompat.requireViewById<MaterialCardView>(itemView, R.id.shake_sdk_image_attachment_root)

    private val removeButton =
        ViewCompat.requireViewById<RelativeLayout>(itemView, R.id.shake_sdk_remove_file)

    private val removeButtonBg =
        ViewCompat.requireViewById<ImageView>(itemView, R.id.shake_sdk_remove_button_bg)

    private val imagePreview =
        ViewCompat.requireViewById<ImageView>(itemView, R.id.shake_sdk_image_preview)

    init {
        itemView.setSafeClickListener {
            // adapterPosition is read when the click happens, not when the holder is created, so
            // it follows later moves of the row.
            onItemClick?.invoke(adapterPosition)
        }
        attachmentRoot.radius = themeLoader?.borderRadius ?: 0f
        removeButtonBg.imageTintList =
            ColorStateList.valueOf(themeLoader?.backgroundColor ?: 0x000000)
        removeButton.setSafeClickListener {
            onRemoveClick?.invoke(adapterPosition)
        }
        imagePreview.scaleType = ImageView.ScaleType.FIT_CENTER
        imagePreview.adjustViewBounds = true
    }

    fun bind(attachment: Attachment) {
        // If decoding yields null, the preview is cleared instead of keeping an image from an
        // earlier bound row.
        val bitmap: Bitmap? = FileUtils.decodeBitmap(attachment.editingFile)
        imagePreview.setImageBitmap(bitmap)
    }
}
