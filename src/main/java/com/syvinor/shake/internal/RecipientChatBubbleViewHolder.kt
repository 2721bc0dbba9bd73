package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.syvinor.shake.R

/**
 * The chat bubble of a message the other side sent (view type 13 of ChatAdapter): its text and its
 * time, on the theme's secondary background with the theme's border radius.
 */
internal class RecipientChatBubbleViewHolder(
    itemView: View
) : BaseViewHolder(itemView) {

    lateinit var component: ChatBubbleRecipientComponent

    private val bubbleBackground: MaterialCardView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_chat_bubble_recipient_bg)
    private val messageText: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_chat_bubble_recipient_text)
    private val timeText: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_chat_bubble_recipient_time)

    init {
        bubbleBackground.setCardBackgroundColor(themeLoader?.secondaryBackgroundColor ?: 0)
        bubbleBackground.radius = themeLoader?.borderRadius ?: 0f
    }

    override fun bind() {
        messageText.text = component.text
        // The time is the message's date string, shown in the device's time zone and locale.
        timeText.text = DateUtils.formatDisplayDate(component.time)
    }
}
