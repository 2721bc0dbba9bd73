/*
 * Holds one row of the attachment list. It styles the add-file button as an oval filled with the
 * theme's secondary background colour and elevation, and forwards root clicks to a caller-supplied
 * action. Either view may be missing from the layout, in which case its setup is skipped.
 */
package com.syvinor.shake.internal

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

internal class AttachmentViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val themeLoader = ShakeSdk.themeLoader
    private val attachmentRoot: FrameLayout? = itemView
        .findViewById(R.id.shake_sdk_button_attachment_root)
    private val addFileButton: FrameLayout? = itemView
        .findViewById(R.id.shake_sdk_button_add_file)

    init {
        addFileButton?.background = createButtonBackground()
        // With no theme loaded, the button gets no elevation.
        addFileButton?.elevation = themeLoader?.elevation ?: 0f
    }

    fun setOnRootClickListener(onClick: (() -> Unit)?) {
        if (attachmentRoot != null) {
            // A listener is installed even when onClick is null, and in that case a click does
            // nothing.
            attachmentRoot.setSafeClickListener { onClick?.invoke() }
        }
    }

    private fun createButtonBackground(): Drawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.OVAL
        // Falls back to colour 0, which is fully transparent, when no theme is loaded.
        background.setColor(themeLoader?.secondaryBackgroundColor ?: 0)
        return background
    }
}
