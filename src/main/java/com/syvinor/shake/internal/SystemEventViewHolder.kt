/*
 * Binds a SystemEventComponent to a row, showing its content text and running its onClick when the
 * row is tapped; component must be assigned before bind runs.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import com.syvinor.shake.R

internal class SystemEventViewHolder(
    itemView: View,
) : BaseViewHolder(itemView) {
    lateinit var component: SystemEventComponent

    private val contentView = itemView.findViewById<TextView>(R.id.shake_sdk_system_event_content)

    override fun bind() {
        // The listener reads component when the row is clicked, so it uses whatever component is
        // set at that moment.
        AndroidUtils.setSafeClickListener(itemView) { component.onClick.invoke() }
        contentView.setText(component.content)
    }
}
