/*
 * Shows one console log entry's text and forwards row clicks to the entry's onPressed.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syvinor.shake.R

internal class ConsoleLogViewHolder(itemView: View) : BaseViewHolder(itemView) {

    lateinit var component: ActionItem4

    private val contentView: TextView = ViewCompat.requireViewById(itemView,
        R.id.shake_sdk_console_log_content
    )

    /**
     * component must be set first; the click lambda reads component when tapped, so it reaches
     * whichever entry is bound at that time.
     */
    override fun bind() {
        itemView.setSafeClickListener {
            component.onPressed()
        }

        contentView.text = component.list
    }
}
