package com.syvinor.shake.internal

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvinor.shake.R

/**
 * Row view for one ticket; set component before bind() is called, since it is lateinit and read
 * there.
 */
class TicketViewHolder2(itemView: View) : BaseViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.shake_sdk_ticket_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.shake_sdk_ticket_subtitle)
    private val timeView: TextView = itemView.findViewById(R.id.shake_sdk_ticket_time)
    private val screenshotView: ImageView = itemView.findViewById(R.id.shake_sdk_ticket_screenshot)
    private val unreadIndicator: ImageView = itemView.findViewById(R.id.shake_sdk_unread_message_indicator)
    private val nowText: String = itemView.context.getString(R.string.shake_sdk_interval_now)
    private val noDescriptionText: String =
        itemView.context.getString(R.string.shake_sdk_home_no_description)

    private var placeholderDrawable: Drawable? =
        B1.a_2.getDrawable(
            itemView.context,
            R.drawable.shake_sdk_ic_placeholder_empty_screenshot
        )

    /**
     * Clipping to the rounded background's outline makes the screenshot follow the theme corner
     * radius.
     */
    init {
        screenshotView.background = createBackground()
        screenshotView.clipToOutline = true
        // Without a theme loader the tint falls back to color 0 before adjustment.
        placeholderDrawable?.setTint(ColorUtils.adjustColor(themeLoader?.secondaryTextColor ?: 0))
    }

    lateinit var component: TicketItem

    private fun createBackground(): Drawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = themeLoader?.borderRadius ?: 0f
        return drawable
    }

    override fun bind() {
        itemView.setOnClickListener {
            component.onPressed(
                component.ticketId
            )
        }

        // An empty title shows the localized "no description" text instead of a blank row.
        titleView.text =
            if (component.title.isEmpty()) noDescriptionText else component.title
        subtitleView.text = AndroidUtils.capitalize(component.subtitle)

        // Only the exact literal "Now" is swapped for the localized text; other time strings pass
        // through unchanged.
        timeView.text = if (component.time == "Now") nowText else component.time

        // The unread indicator is hidden when the item is enabled and shown otherwise; INVISIBLE
        // keeps its space so the layout does not shift.
        if (component.isEnabled) {
            unreadIndicator.visibility = View.INVISIBLE
        } else {
            unreadIndicator.visibility = View.VISIBLE
        }

        // Screenshot request; the placeholder is shown while loading, on error and as fallback
        val imageLoader = p3.a_2.a(screenshotView.context)
        val requestBuilder = y3.i_2.a_2(screenshotView.context)
        requestBuilder.c = component.label
        requestBuilder.d = A3.a_2(screenshotView)
        requestBuilder.r = null
        requestBuilder.s = null
        requestBuilder.t = null
        requestBuilder.m = placeholderDrawable
        // Each placeholder drawable is paired with resource id 0, so the drawable is used rather
        // than a resource.
        requestBuilder.l = 0
        requestBuilder.q = placeholderDrawable
        requestBuilder.p = 0
        requestBuilder.o = placeholderDrawable
        requestBuilder.n = 0
        requestBuilder.e = object : y3.i_2.b_2 {
            // The placeholder is centered at its own size while loading and on error; only a
            // loaded screenshot is cropped to fill.
            override fun onStart(request: y3.i_2) {
                screenshotView.scaleType = ImageView.ScaleType.CENTER
            }

            override fun onSuccess(request: y3.i_2, result: y3.q_2) {
                screenshotView.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            override fun onCancel(request: y3.i_2) {}
            override fun onError(request: y3.i_2, result: y3.f_2) {
                screenshotView.scaleType = ImageView.ScaleType.CENTER
            }
        }

        imageLoader.a(requestBuilder.a())
    }
}
