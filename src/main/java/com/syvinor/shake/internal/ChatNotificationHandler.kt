/*
 * Turns an incoming chat message into a system notification with a direct-reply action, one
 * notification per ticket. show launches execute, which checks that a user is registered, is the
 * recipient and does not have that ticket's chat open. It then creates the channel on API 26+ and
 * posts on the main dispatcher. The ticket id's hashCode serves as both notification id and
 * PendingIntent request code. That lets a new message find the ticket's active notification, reuse
 * its MessagingStyle history and replace it in place.
 */
package com.syvinor.shake.internal

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.service.notification.StatusBarNotification
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.MessagingStyle
import com.syvinor.shake.internal.MetadataResolver
import androidx.core.app.NotificationCompat.MessagingStyle.Message
import com.syvinor.shake.R
import com.syvinor.shake.chat.ChatNotification
import com.syvinor.shake.ui.ChatLauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ChatNotificationHandler(
    private val context: Context,
    private val userRepository: UserRepository,
) : UseCase<ChatNotificationHandler.Params, Unit>() {

    data class Params(val chatNotification: ChatNotification)

    /**
     * Read once at construction. The same id is used to create the channel, to build notifications
     * and as the notify tag.
     */
    private val channelId: String =
        context.getString(R.string.shake_sdk_chat_notifications_channel_id)
    private val channelName: String =
        context.getString(R.string.shake_sdk_chat_notifications_channel_name)

    private fun postNotification(chatNotification: ChatNotification) {
        val notification = buildNotification(chatNotification)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        /**
         * Tag plus id identify the notification, so a later message for the same ticket replaces
         * this one rather than adding another.
         */
        notificationManager.notify(
            context.getString(R.string.shake_sdk_chat_notifications_channel_id),
            chatNotification.id.hashCode(),
            notification
        )
    }

    private fun buildNotification(chatNotification: ChatNotification): Notification {
        val targetIntent = Intent(context, ChatLauncherActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            putExtra("ticket_id", chatNotification.id)
            putExtra("user_id", chatNotification.userId)
            putExtra("message", chatNotification.message)
            putExtra("ticket_title", chatNotification.title)

            // A random action makes each intent differ under Intent.filterEquals. Without it,
            // getActivity with the same request code and FLAG_IMMUTABLE would return the existing
            // PendingIntent carrying the first message's extras.
            action = Math.random().toString()
        }

        val flag = PendingIntent.FLAG_IMMUTABLE

        val contentIntent = PendingIntent.getActivity(
            context,
            chatNotification.id.hashCode(),
            targetIntent,
            flag
        )

        // Action
        val replyIntent = Intent(context, NotificationReceiver::class.java)
        // The ticket id extra tells NotificationReceiver which ticket the reply belongs to.
        replyIntent.putExtra("ticket_id", chatNotification.id)

        // Typed reply text is delivered in the results bundle under this key.
        val remoteInput = RemoteInput.Builder("key_text_reply").build()

        // The request code is the ticket id's hash, so each ticket keeps its own broadcast and
        // ticket_id extra. On API 31+ it must be mutable so the reply text can be filled in.
        val replyPendingIntent = PendingIntent.getBroadcast(
            context, chatNotification.id.hashCode(), replyIntent,
            if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Reply action carrying the remote input.
        val replyAction = NotificationCompat.Action.Builder(
            R.drawable.shake_sdk_ic_invoke_report_icon,
            context.getString(R.string.shake_sdk_direct_reply_label),
            replyPendingIntent
        ).run {
            addRemoteInput(
            remoteInput)
            build()
        }

        // Apps can override the small icon and sender name through these metadata keys; when the
        // resolver returns null, the SDK defaults are used.
        val iconId = MetadataResolver.getResourceId(
            context,
            "com.syvinor.chat_notification_icon"
        ) ?: R.drawable.shake_sdk_ic_notification_chat_message

        val senderNameId = MetadataResolver.getResourceId(
            context,
            "com.syvinor.chat_notification_title"
        ) ?: R.string.shake_sdk_notification_sender_name

        val senderName = context.getString(senderNameId)

        // Sender: name, icon, uri, key, bot flag and important flag.
        val senderPerson = Person.Builder().apply {
            setName(senderName)
            setIcon(null)
            setUri(null)
            // A fixed key, so every message is attributed to the same sender.
            setKey("operatorId")
            setBot(false)
            setImportant(false)
        }.build()

        // Find existing notification and get its messagingStyle.
        val messagingStyle: MessagingStyle =
            findActiveMessagingStyle(context, chatNotification.id) ?: MessagingStyle(senderPerson).run {
                // Conversation title and group conversation flag.
                setConversationTitle(chatNotification.title)
                setGroupConversation(true)
            }

        val notification = NotificationCompat.Builder(context, channelId).apply {
            // Content intent, small icon and priority.
            setContentIntent(contentIntent)
            setSmallIcon(iconId)
            // Applies on devices before API 26; on newer ones the channel's importance governs
            // instead.
            priority = Notification.PRIORITY_HIGH

            // Messages taken from the active notification are kept, so the new message is appended
            // to the ticket's earlier history.
            val messages = messagingStyle.messages
            messages.add(
                Message(
                    chatNotification.message,
                    System.currentTimeMillis(),
                    senderPerson
                )
            )
            // Keep at most 25 messages in the style.
            if (messages.size > 25) {
                // Only the oldest entry is dropped per call, which is enough because exactly one
                // message is added each time: 25 existing plus 1 gives 26, and removing index 0
                // leaves 25.
                messages.removeAt(0)
            }
            // Style and reply action.
            setStyle(messagingStyle)
            addAction(replyAction)
        }.build()

        return notification
    }

    /**
     * Scans active notifications for the first one whose id equals the ticket id's hash, matching
     * by id only, not by tag. Returns null when none is found or the match carries no
     * MessagingStyle.
     */
    private fun findActiveMessagingStyle(context: Context, ticketId: String): MessagingStyle? {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = nm.activeNotifications
        var notification: StatusBarNotification? = null
        for (activeNotification in notifications) {
            if (activeNotification.id == ticketId.hashCode()) {
                notification = activeNotification
                break
            }
        }

        var messagingStyle: MessagingStyle? = null
        if (notification != null) {
            val ntf = notification.notification
            if (ntf != null) {
                val existingStyle = MessagingStyle.extractMessagingStyleFromNotification(ntf)
                if (existingStyle is MessagingStyle) messagingStyle = existingStyle
            }
        }
        return messagingStyle
    }

    suspend fun execute(params: Params?) {
        Logger2.logDebug("Showing chat notification.")

        val chatNotification = params?.chatNotification

        // User must be registered.
        val user = userRepository.getUser()
        val userId = user?.userId
        // Null and empty userId both count as not registered.
        if (userId.isNullOrEmpty()) {
            Logger2.logDebug("User is not registered. Skipping chat notification.")
            return
        }

        // Current user must be notification recipient.
        if (chatNotification == null || chatNotification.userId != userId) {
            Logger2.logDebug("User is not recipient. Skipping chat notification.")
            return
        }

        // Chat screen must not be opened.
        if (SettingsStore.openedChatId == chatNotification.id) {
            Logger2.logDebug("Chat screen is opened. Skipping chat notification.")
            return
        }

        if (SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }

        // Only posting runs on the main dispatcher; the checks above run in the caller's context.
        withContext(Dispatchers.Main) {
            postNotification(chatNotification)
        }
    }

    /**
     * Fire-and-forget entry point: it returns immediately while execute runs in the scope returned
     * by scope().
     */
    fun show(params: Params?) {
        scope().launch {
            execute(params)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        // Built with default importance and raised to high before being registered. Because
        // channels are keyed by channelId, calling this for every notification does not add
        // duplicates.
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        channel.setShowBadge(false)
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.createNotificationChannel(channel)
    }
}
