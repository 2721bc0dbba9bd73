/*
 * Cancels every notification this app is still showing whose tag equals the chat notification
 * channel id string, matching by tag rather than by notification channel.
 */
package com.syvinor.shake.internal

import android.app.NotificationManager
import android.content.Context
import com.syvinor.shake.R

internal class ChatNotificationClearer(private val context: Context) : UseCase<Unit, Unit>() {
    operator fun invoke(params: Unit = Unit) {
        val channelId = context.getString(R.string.shake_sdk_chat_notifications_channel_id)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = notificationManager.activeNotifications.filter {
            it.tag == channelId
        }

        notifications.forEach {
            // Cancelling needs both the tag and the id the notification was posted with; the tag
            // alone would match nothing.
            notificationManager.cancel(channelId, it.id)
        }
    }
}
