/*
 * Binds a ChatMessage2 to a sender chat bubble. It sets the text and the time or status string,
 * picks which of the time, status, error text and error icon are visible, and rebuilds the card's
 * corners from the theme radius. The card is coloured once, in init, with the accent colour.
 * Everything else is reapplied in bind, so a recycled holder shows the new message fully.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.RoundedCornerTreatment
import com.syvinor.shake.R

internal class SenderBubbleViewHolder(
    itemView: View
) : BaseViewHolder(itemView) {

    /**
     * Must be assigned before bind. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: ChatMessage2

    /**
     * requireViewById throws if the id is absent from the inflated layout, so every view below is
     * non-null.
     */
    private val bubbleBackground: MaterialCardView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_chat_bubble_sender_bg)
    private val messageText: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_chat_bubble_sender_text)
    private val timeText: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_chat_bubble_sender_time)
    private val statusText: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_chat_bubble_sender_status)
    private val errorText: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_chat_bubble_sender_error)
    private val errorIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_chat_bubble_sender_error_icon)

    init {
        bubbleBackground.setCardBackgroundColor(themeLoader?.accentColor ?: 0)
    }

    override fun bind() {
        // Clicks act only on highlighted messages and pass the messageId to the action. A null
        // action does nothing.
        itemView.setSafeClickListener {
            if (component.isHighlighted()) {
                component.action?.invoke(component.messageId)
            }
        }

        messageText.text = component.text

        // count is used as a string resource ID. When it is null, the old text stays, but every
        // branch below then hides statusText.
        component.count?.let {
            statusText.text = itemView.context.getString(it)
        }

        timeText.text = DateUtils.formatDisplayDate(component.time)

        // Precedence is count, then highlighted, then outgoing. For example, a message with a
        // count that is also highlighted shows only the status. A message with none of the three
        // shows none of the four views.
        if (component.count != null) {
            timeText.visibility = View.GONE
            statusText.visibility = View.VISIBLE
            errorText.visibility = View.GONE
            errorIcon.visibility = View.GONE
        } else if (component.isHighlighted()) {
            timeText.visibility = View.GONE
            statusText.visibility = View.GONE
            errorText.visibility = View.VISIBLE
            errorIcon.visibility = View.VISIBLE
        } else {
            if (component.isOutgoing()) {
                timeText.visibility = View.VISIBLE
                statusText.visibility = View.GONE
                errorText.visibility = View.GONE
                errorIcon.visibility = View.GONE
            } else {
                timeText.visibility = View.GONE
                statusText.visibility = View.GONE
                errorText.visibility = View.GONE
                errorIcon.visibility = View.GONE
            }
        }

        // With no theme loaded, the radius is 0 and all corners become square.
        val borderRadius = themeLoader?.borderRadius ?: 0f

        // Rebuild the bubble shape with the theme's border radius; some corners stay square
        bubbleBackground.shapeAppearanceModel =
            bubbleBackground.shapeAppearanceModel.toBuilder()
                .apply {
                    // Every corner is set on each bind so that no shape from a recycled message
                    // survives. With radius 12, selected gives 12, 12, 0, 12 (clockwise from
                    // top-left), and otherwise it gives 12, 0, 0, 12.
                    if (component.isSelected()) {
                        setTopLeftCorner(RoundedCornerTreatment())
                        setTopLeftCornerSize(borderRadius)
                        setTopRightCorner(RoundedCornerTreatment())
                        setTopRightCornerSize(borderRadius)
                        setBottomRightCorner(RoundedCornerTreatment())
                        setBottomRightCornerSize(0f)
                        setBottomLeftCorner(RoundedCornerTreatment())
                        setBottomLeftCornerSize(borderRadius)
                    } else {
                        setTopLeftCorner(RoundedCornerTreatment())
                        setTopLeftCornerSize(borderRadius)
                        setTopRightCorner(RoundedCornerTreatment())
                        setTopRightCornerSize(0f)
                        setBottomRightCorner(RoundedCornerTreatment())
                        setBottomRightCornerSize(0f)
                        setBottomLeftCorner(RoundedCornerTreatment())
                        setBottomLeftCornerSize(borderRadius)
                    }
                }
                .build()
    }
}
