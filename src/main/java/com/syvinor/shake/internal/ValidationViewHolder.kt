package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.syvinor.shake.R

internal class ValidationViewHolder(itemView: View) : BaseViewHolder(itemView) {

    lateinit var component: CountItem
    private val errorText: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_input_error)

    init {
        // The error colour is set once here because it does not vary between items.
        errorText.setTextColor(ContextCompat.getColor(itemView.context, R.color.shake_sdk_error_color))
    }

    override fun bind() {
        // A null count clears the previous text, which may belong to an earlier item in a recycled
        // holder.
        val count = component.count
        if (count != null) errorText.setText(count) else errorText.text = null
        if (component.enabled) {
            errorText.visibility = View.VISIBLE
        } else {
            errorText.visibility = View.GONE
        }
    }
}
