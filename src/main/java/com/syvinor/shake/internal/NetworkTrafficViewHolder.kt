/*
 * Binds one network-traffic row: the title and status code text, a text color derived from
 * component.level, and a status-code text size in sp taken from component.weight. A tap on the row
 * calls component.onPressed.
 */
package com.syvinor.shake.internal

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import B1.a_2
import com.syvinor.shake.R

internal class NetworkTrafficViewHolder(
    itemView: View, private val context: Context
) : BaseViewHolder(itemView) {

    private val contentText: TextView = itemView.findViewById(R.id.shake_sdk_network_traffic_content)
    private val statusCodeText: TextView = itemView.findViewById(R.id.shake_sdk_network_traffic_status_code)

    /**
     * Must be assigned before bind is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: DragState

    override fun bind() {
        itemView.setSafeClickListener {
            component.onPressed.invoke()
        }

        contentText.text = component.title
        statusCodeText.text = component.statusCode

        contentText.setTextColor(a_2.getColor(context, component.level))
        statusCodeText.setTextColor(a_2.getColor(context, component.level))

        statusCodeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, component.weight)
    }
}
