package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import com.syvinor.shake.R

class TextItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    lateinit var component: ActionItem5

    private val textView: TextView = itemView.findViewById(R.id.shake_sdk_user_view_content)

    override fun bind() {
        // Set on every bind so a recycled row calls the currently bound component.
        itemView.setSafeClickListener {
            component.onPressed.invoke()
        }
        textView.text = component.title
    }
}
