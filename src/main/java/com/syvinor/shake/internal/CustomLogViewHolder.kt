/*
 * Shows one log message row, with its text and level, and a click that reports back to the bound
 * item.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import com.syvinor.shake.R

internal class CustomLogViewHolder(itemView: View) : BaseViewHolder(itemView) {

    lateinit var component: LogMessageItem

    /**
     * Both views are looked up once at construction; requireViewById throws if the layout lacks
     * either id.
     */
    private val contentView: TextView =
        ViewCompat.requireViewById(itemView, R.id.shake_sdk_custom_log_content)

    private val warningView: TextView =
        ViewCompat.requireViewById(itemView, R.id.shake_sdk_custom_log_warning)

    override fun bind() {
        itemView.setSafeClickListener {
            component.onPressed()
        }

        contentView.text = component.message
        warningView.text = component.logLevel
    }
}
