/*
 * Binds an ActionItem2 to a user-action row by showing its message and the drawable resource held
 * in code, and routing clicks through setSafeClickListener to onPressed; component must be set
 * before bind is called.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvinor.shake.R

class UserActionViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val contentText: TextView = itemView.findViewById<TextView>(
        R.id.shake_sdk_user_actions_content
    )
    private val iconView: ImageView = itemView.findViewById<ImageView>(R.id.shake_sdk_user_actions_icon)

    lateinit var component: ActionItem2

    override fun bind() {
        setSafeClickListener(itemView) { component.onPressed.invoke() }
        contentText.text = component.message
        iconView.setImageResource(component.code)
    }
}
