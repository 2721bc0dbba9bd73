/*
 * Binds a logo row from its component's icon and text resource ids.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import com.syvinor.shake.R

internal class LogoViewHolder(itemView: View) : BaseViewHolder(itemView) {

    lateinit var component: LogoComponent

    override fun bind() {
        // The listener reads component when clicked, so it acts on whichever item was bound last.
        itemView.setSafeClickListener {
            component.onPressed()
        }

        // Views are found on every bind; requireViewById throws if the layout lacks either id.
        val logoIconView = ViewCompat.requireViewById<ImageView>(itemView, R.id.shake_sdk_image_logo)
        val logoTextView = ViewCompat.requireViewById<TextView>(itemView, R.id.shake_sdk_text_logo)
        logoIconView.setImageResource(component.iconRes)
        logoTextView.text = itemView.context.getText(component.textRes)
    }
}
