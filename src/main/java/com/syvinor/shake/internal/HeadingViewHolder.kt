/*
 * Binds a TextLabelItem to a heading TextView, preferring its string resource over its raw text.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syvinor.shake.R

internal class HeadingViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Must be assigned before bind, or access throws.
     */
    lateinit var component: TextLabelItem

    private val headingView: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_text_heading)

    override fun bind() {
        headingView.text =
            component.titleRes?.let { itemView.context.getString(it) } ?: component.text
    }
}
