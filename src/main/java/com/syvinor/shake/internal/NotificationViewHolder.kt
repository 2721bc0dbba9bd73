/*
 * Binds an ActionItem to a notification row by showing its title and invoking its onPressed on
 * click. component must be assigned before bind, or the lateinit access throws.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syvinor.shake.R

internal class NotificationViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val contentView: TextView = ViewCompat.requireViewById(itemView,
        R.id.shake_sdk_notification_content)
    lateinit var component: ActionItem

    override fun bind() {
        itemView.setSafeClickListener {
            component.onPressed.invoke()
        }

        contentView.text = component.title
    }
}
