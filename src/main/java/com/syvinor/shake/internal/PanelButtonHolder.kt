/*
 * Binds one PanelItem into a panel row. A tap on the whole row triggers the item's onPressed. The
 * icon and title each come from a direct value or from a resource id, and the subtitle is hidden
 * when neither subtitle source is set.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

internal class PanelButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val image: ImageView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_panel_button_image)
    private val title: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_panel_button_title)
    private val subtitle: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_panel_button_subtitle)

    fun bind(item: PanelItem) {
        itemView.setSafeClickListener {
            item.onPressed?.invoke()
        }

        // Cleared first so a recycled row never keeps the previous item's icon; when both are set,
        // icon wins because it is applied last.
        image.setImageDrawable(null)
        item.iconRes?.let { image.setImageResource(it) }
        item.icon?.let { image.setImageDrawable(it) }

        // A direct title takes precedence over titleRes; with neither set, the title is empty.
        val t = item.title ?: if (item.titleRes != null) itemView.context.getText(item.titleRes) else ""
        title.text = if ("${item.prefix}".isEmpty()) "$t" else "${item.prefix} $t"

        if (item.subtitle == null && item.subtitleRes == null) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.visibility = View.VISIBLE
        }

        // Same precedence as the title: subtitle text before subtitleRes, else an empty string.
        val s = item.subtitle ?: if (item.subtitleRes != null) itemView.context.getText(item.subtitleRes) else ""
        subtitle.text = s.toString()
    }
}
