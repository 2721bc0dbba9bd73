/*
 * Renders a ticket still waiting to upload: a title, a fixed pending-upload subtitle, a time label
 * and a screenshot thumbnail. Strings and the placeholder drawable are resolved once per holder.
 * The thumbnail's rounded, clipped background and the placeholder tint come from themeLoader at
 * construction. bind needs component set, decodes the screenshot file and loads the bitmap into
 * the thumbnail through Coil.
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

internal class PendingItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    lateinit var component: PendingItemComponent

    private val titleView: TextView = ViewCompat.requireViewById(itemView,
        R.id.shake_sdk_ticket_title
    )
    private val subtitleView: TextView = ViewCompat.requireViewById(itemView,
        R.id.shake_sdk_ticket_subtitle
    )
    private val timeView: TextView = ViewCompat.requireViewById(itemView,
        R.id.shake_sdk_ticket_time
    )
    private val avatarView: ImageView = ViewCompat.requireViewById(itemView,
        R.id.shake_sdk_ticket_screenshot
    )

    private val nowLabel: String =
        itemView.context.getString(R.string.shake_sdk_interval_now)
    private val pendingUploadLabel: String =
        itemView.context.getString(R.string.shake_sdk_home_pending_upload)
    private val noDescriptionLabel: String =
        itemView.context.getString(R.string.shake_sdk_home_no_description)
    private val placeholderAvatar: Drawable? =
        ContextCompat.getDrawable(itemView.context, R.drawable.shake_sdk_ic_placeholder_empty_screenshot)

    init {
        avatarView.background = createAvatarBackground()
        // Clipping to the outline makes the image follow the rounded corners of the background
        // drawable.
        avatarView.clipToOutline = true

        // Without a theme the tint falls back to color 0 before going through
        // ColorAlphaHelper.withAlpha.
        placeholderAvatar?.setTint(ColorAlphaHelper.withAlpha(themeLoader?.secondaryTextColor ?: 0))
    }

    private fun createAvatarBackground(): Drawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = themeLoader?.borderRadius ?: 0f

        return drawable
    }

    override fun bind() {
        val title = component.title
        titleView.text = if (title.isEmpty()) noDescriptionLabel else title

        subtitleView.text = pendingUploadLabel
        // Only the exact string "Now" is swapped for the localized now label; any other time text
        // is shown as given.
        timeView.text = if (component.time == "Now") {
            nowLabel
        } else {
            component.time
        }

        // Decoding runs synchronously during bind, and Coil receives the decoded bitmap rather
        // than the path; a null result shows the fallback placeholder.
        val bitmap = FileUtils.decodeBitmap(component.screenshotPath)

        val imageLoader = Coil.imageLoader(avatarView.context)

        val request = ImageRequest.Builder(avatarView.context)
            .data(bitmap)
            .target(avatarView)
            .placeholder(placeholderAvatar)
            .error(placeholderAvatar)
            .fallback(placeholderAvatar)
            .listener(object : ImageRequest.Listener {
                // A cancelled load leaves the CENTER scale type set in onStart.
                override fun onCancel(request: ImageRequest) {
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    avatarView.scaleType = ImageView.ScaleType.CENTER
                }

                override fun onStart(request: ImageRequest) {
                    // Placeholder and error drawables are centered unscaled; only a successful
                    // bitmap switches to CENTER_CROP to fill the thumbnail.
                    avatarView.scaleType = ImageView.ScaleType.CENTER
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            })
            .build()

        imageLoader.enqueue(request)
    }
}
