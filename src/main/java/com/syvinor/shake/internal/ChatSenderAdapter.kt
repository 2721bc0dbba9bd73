/*
 * Adapter that shows only sender chat bubbles: view type 12 creates a SenderBubbleViewHolder, and
 * binding sets the holder's ChatMessage2 component and then calls bind. A full bind reads the
 * message from the adapter's items at that position. A partial bind takes the first payload as the
 * new message, or defers to the superclass when there are no payloads.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvinor.shake.R

internal class ChatSenderAdapter : BaseComponentAdapter() {

    // 12 is the view type of the sender chat bubble
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any other view type throws, so every item in this adapter must report type 12.
        return when (i) {
            12 -> {
                val view: View = inflater.inflate(R.layout.shake_sdk_component_chat_sender, parent, false)
                SenderBubbleViewHolder(view)
            }

            else -> throw RuntimeException("Component not found")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindComponent(holder, position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        bindComponentWithPayloads(holder, position, payloads)
    }

    fun bindComponent(holder: BaseViewHolder, position: Int) {
        // Holders of any other type are left unbound without an error.
        when (holder.getItemViewType()) {
            12 -> {
                val viewHolder: SenderBubbleViewHolder = holder as SenderBubbleViewHolder
                // Throws ClassCastException if the item at this position is not a ChatMessage2.
                val component = getItem(position) as ChatMessage2
                viewHolder.component = component
                holder.bind()
            }
        }
    }

    fun bindComponentWithPayloads(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder.getItemViewType()) {
                12 -> {
                    // Only the first payload is used; any later payloads queued for the same
                    // position are ignored.
                    val component: ChatMessage2 = payloads.get(0) as ChatMessage2
                    val viewHolder: SenderBubbleViewHolder = holder as SenderBubbleViewHolder
                    viewHolder.component = component
                    holder.bind()
                }
            }
        }
    }
}
