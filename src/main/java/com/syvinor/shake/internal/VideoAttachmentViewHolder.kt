/*
 * Shows one video attachment in a RecyclerView list. Construction looks up the views, applies the
 * theme's border radius and tint, and forwards item and remove clicks as adapter positions.
 * bindAttachment sets the video path, the prepared listener mutes and loops the player, and each
 * layout change starts playback.
 */
package com.syvinor.shake.internal

import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader
import com.syvinor.shake.internal.view.ScalingVideoView

internal class VideoAttachmentViewHolder(
    itemView: View,
    private val onItemClickListener: ((position: Int) -> Unit)?,
    private val onRemoveClickListener: ((position: Int) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    private val themeLoader: ShakeThemeLoader? = ComponentRegistry.getThemeLoader()

    private val videoAttachmentRoot: MaterialCardView =
        itemView.findViewById(R.id.shake_sdk_video_attachment_root)

    private val removeButton: RelativeLayout =
        itemView.findViewById(R.id.shake_sdk_remove_file)

    private val removeButtonBg: ImageView =
        itemView.findViewById(R.id.shake_sdk_remove_button_bg)

    private val videoPreview: ScalingVideoView =
        itemView.findViewById(R.id.shake_sdk_video_preview)

    init {
        // Without a theme loader the card gets square corners and tint color 0, which is fully
        // transparent.
        videoAttachmentRoot.radius = themeLoader?.borderRadius ?: 0F

        val colorStateList = ColorStateList.valueOf(themeLoader?.backgroundColor ?: 0)
        removeButtonBg.imageTintList = colorStateList

        itemView.setSafeOnClickListener {
            // adapterPosition is read at click time, so it reflects the item's current place in
            // the list rather than its place when bound.
            onItemClickListener?.invoke(adapterPosition)
        }

        removeButton.setSafeOnClickListener {
            onRemoveClickListener?.invoke(adapterPosition)
        }

        // Each layout change of the preview calls start again; errors from start are swallowed in
        // playVideo.
        videoPreview.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            playVideo()
        }

        videoPreview.setOnPreparedListener {
            configureMediaPlayer(it)
        }
    }

    fun bindAttachment(attachment: Attachment) {
        // Any exception from setting the path is swallowed, so binding a bad file does not throw
        // into the adapter.
        try {
            videoPreview.setVideoPath(attachment.editingFile)
        } catch (_: Exception) {
        }
    }

    private fun playVideo() {
        try {
            videoPreview.start()
        } catch (_: Exception) {
        }
    }

    companion object {
        /**
         * Exposed as a static method for Java callers and used by the prepared listener; the
         * player loops and both channels are set to volume 0.
         */
        @JvmStatic
        fun configureMediaPlayer(mediaPlayer: MediaPlayer) {
            muteAndLoop(mediaPlayer)
        }

        private fun muteAndLoop(mediaPlayer: MediaPlayer) {
            mediaPlayer.isLooping = true
            mediaPlayer.setVolume(0F, 0F)
        }
    }
}
