/*
 * Builds the notification shown while the screen is recorded. On Android O and later, it first
 * creates the channel that the notification posts to. The channel is created on every call, which
 * NotificationManager accepts for an existing ID. The title, message, icon and colour come from
 * SDK resources.
 */
package com.syvinor.shake.internal

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.syvinor.shake.R

internal class NotificationHelper(
    private val context: Context
) {
    /**
     * Channels exist only from API 26, so the only caller guards this with an SDK_INT check.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val notificationChannel = NotificationChannel(
            SCREEN_RECORDING_CHANNEL_ID,
            "Screen recording",
            NotificationManager.IMPORTANCE_DEFAULT
        )

        // A null sound makes notifications in this channel silent.
        notificationChannel.setSound(null, null)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    fun createScreenRecordingNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        val style = NotificationCompat.BigTextStyle()
        style.bigText(
            context.getString(
                R.string.shake_sdk_notification_screen_recording_message
            )
        )

        // The channel ID is passed on every version, and versions before O ignore it.
        return NotificationCompat.Builder(context, SCREEN_RECORDING_CHANNEL_ID)
            .setSmallIcon(R.drawable.shake_sdk_ic_notification_screen_recording)
            .setContentTitle(
                context.getString(
                    R.string.shake_sdk_notification_screen_recording_title
                )
            )
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.shake_sdk_error_color
                )
            )
            .setStyle(style)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVibrate(longArrayOf(0))
            .build()
    }

    companion object {
        /**
         * Shared by channel creation and the builder. Changing it creates a separate channel
         * instead of updating this one.
         */
        private const val SCREEN_RECORDING_CHANNEL_ID = "screen_recording"
    }
}
