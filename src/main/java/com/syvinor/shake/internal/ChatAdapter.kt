/*
 * Builds and binds chat rows, mapping each view type number to one layout and one holder class.
 * onCreateViewHolder inflates the layout for type 13, 12 or 3. onBindViewHolder casts both the
 * holder and the item at that index to the matching pair, then calls bind. The payload overload
 * lets a sender bubble take a new message without a full rebind.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvinor.shake.R

internal class ChatAdapter : BaseComponentAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type other than 13, 12 or 3 throws, so every item given to this adapter has to
        // report one of these types.
        return when (viewType) {
            13 -> {
                val view = inflater.inflate(
                    R.layout.shake_sdk_component_chat_recipient,
                    parent,
                    false
                )
                RecipientChatBubbleViewHolder(view)
            }
            12 -> {
                val view = inflater.inflate(
                    R.layout.shake_sdk_component_chat_sender,
                    parent,
                    false
                )
                SenderBubbleViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_logo, parent, false)
                LogoViewHolder(view)
            }
            else -> {
                throw RuntimeException("Component not found")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, itemIndex: Int) {
        // The casts throw ClassCastException if an item's class doesn't match its reported type.
        when (holder.itemViewType) {
            13 -> {
                holder as RecipientChatBubbleViewHolder
                holder.component = getItem(itemIndex) as ChatBubbleRecipientComponent
                holder.bind()
            }
            12 -> {
                holder as SenderBubbleViewHolder
                holder.component = getItem(itemIndex) as ChatMessage2
                holder.bind()
            }
            3 -> {
                holder as LogoViewHolder
                holder.component = getItem(itemIndex) as LogoComponent
                holder.bind()
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        itemIndex: Int,
        payloads: MutableList<Any>,
    ) {
        // With no payload this is a full bind, handled by the superclass.
        if (payloads.isEmpty()) {
            return super.onBindViewHolder(holder, itemIndex, payloads)
        }

        // Only type 12 uses payloads, taking the first one as its new message; holders of other
        // types keep their current content.
        when (holder.itemViewType) {
            12 -> {
                holder as SenderBubbleViewHolder
                holder.component = payloads[0] as ChatMessage2
                holder.bind()
            }
        }
    }
}
