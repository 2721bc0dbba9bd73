package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syvinor.shake.R

internal class TextItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    lateinit var component: BadgeItem

    private val textView: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_user_view_content)

    override fun bind() {
        // The text resource (BadgeItem's count) takes precedence over the plain label.
        textView.text = component.count?.let { itemView.context.getString(it) } ?: component.label
    }
}
