/*
 * Binds a TicketItem to a ticket row by filling in its texts and unread indicator, and loads the
 * item's label through Coil as a screenshot. The rounded background and tinted placeholder are
 * prepared once, at construction, from themeLoader values. component must be assigned before bind
 * is called, since it is lateinit. Each bind enqueues a new image request, whose listener switches
 * the scale type between the centred placeholder and the cropped image.
 */
package com.syvinor.shake.internal

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.syvinor.shake.R

class TicketViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val titleView: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_ticket_title)
    private val subtitleView: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_ticket_subtitle)
    private val timeView: TextView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_ticket_time)
    private val screenshotView: ImageView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_ticket_screenshot)
    private val unreadIndicator: ImageView = ViewCompat.requireViewById(itemView, R.id.shake_sdk_unread_message_indicator)
    private val nowText: String = itemView.context.getString(R.string.shake_sdk_interval_now)
    private val noDescriptionText: String =
        itemView.context.getString(R.string.shake_sdk_home_no_description)

    private var placeholderDrawable: Drawable? =
        ContextCompat.getDrawable(
            itemView.context,
            R.drawable.shake_sdk_ic_placeholder_empty_screenshot
        )

    init {
        screenshotView.background = createBackground()
        // Clipping to the outline of the rounded GradientDrawable background keeps the image
        // inside the rounded corners.
        screenshotView.clipToOutline = true
        // If themeLoader or its secondary text colour is null, 0 is passed to withAlpha.
        placeholderDrawable?.setTint(ColorAlphaHelper.withAlpha(themeLoader?.secondaryTextColor ?: 0))
    }

    lateinit var component: TicketItem

    private fun createBackground(): Drawable {
        val drawable = GradientDrawable()
        // Without a themeLoader the corners stay square (0f).
        drawable.cornerRadius = themeLoader?.borderRadius ?: 0f
        return drawable
    }

    override fun bind() {
        itemView.setOnClickListener {
            // The listener is reset on every bind so that a recycled row reports its current
            // ticket ID.
            component.onPressed(
                component.ticketId
            )
        }

        // An empty title shows the localized no-description text.
        titleView.text =
            if (component.title.isEmpty()) noDescriptionText else component.title
        subtitleView.text = capitalizeFirstChar(component.subtitle)

        // Only the exact string "Now" is replaced with its localized text; any other time is shown
        // unchanged.
        timeView.text = if (component.time == "Now") nowText else component.time

        if (component.enabled) {
            // INVISIBLE hides the indicator while keeping its space in the layout.
            unreadIndicator.visibility = View.INVISIBLE
        } else {
            unreadIndicator.visibility = View.VISIBLE
        }

        // Screenshot request; the placeholder is shown while loading, on error and as fallback
        val imageLoader = Coil.imageLoader(screenshotView.context)
        val requestBuilder = ImageRequest.Builder(screenshotView.context)
        // The label is the image source; a null label makes Coil show the fallback drawable.
        requestBuilder.data(component.label)
        requestBuilder.target(screenshotView)
        requestBuilder.placeholder(placeholderDrawable)
        requestBuilder.error(placeholderDrawable)
        requestBuilder.fallback(placeholderDrawable)
        requestBuilder.listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {
                // The placeholder stays centred at its own size while loading.
                screenshotView.scaleType = ImageView.ScaleType.CENTER
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                // A loaded screenshot is cropped to fill the rounded view.
                screenshotView.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            override fun onCancel(request: ImageRequest) {}
            override fun onError(request: ImageRequest, result: ErrorResult) {
                screenshotView.scaleType = ImageView.ScaleType.CENTER
            }
        })

        // The request loads asynchronously, and the listener updates the view when it finishes.
        imageLoader.enqueue(requestBuilder.build())
    }
}
