/*
 * Handles an inline reply typed into a chat notification. When the intent has both a "ticket_id"
 * extra and "key_text_reply" text, it sends the reply in the background through
 * ticketMessageSender. It then posts a short confirmation notification for that ticket. Any other
 * intent is ignored.
 */
package com.syvinor.shake.internal

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.syvinor.shake.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NotificationReceiver : BroadcastReceiver() {

    /**
     * Read once, when the receiver is constructed; if it is null, nothing is sent but the
     * confirmation is still shown.
     */
    private val repository: TicketMessageSender? = ShakeSdk.ticketMessageSender
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.getStringExtra("ticket_id")?.let { ticketId ->
            RemoteInput.getResultsFromIntent(intent)
                ?.getString("key_text_reply")
                ?.let { replyText ->
                    val pendingResult = goAsync()
                    // goAsync keeps the broadcast active past onReceive, and finish runs on
                    // completion whether the send succeeds, fails or is cancelled.
                    scope.launch {
                        repository?.invoke(
                            TicketMessageSender.Params(
                                ticketId = ticketId,
                                message = replyText
                            )
                        )
                    }.invokeOnCompletion { pendingResult.finish() }

                    // Show feedback
                    val notification = context?.let {
                        // setTimeoutAfter(3000) removes the confirmation after three seconds.
                        NotificationCompat.Builder(
                            it, it.getString(
                                R.string.shake_sdk_chat_notifications_channel_id
                            )
                        )
                            .setSmallIcon(R.drawable.shake_sdk_ic_notification_chat_message)
                            .setContentTitle(it.getString(R.string.shake_sdk_notification_reply_title))
                            .setTimeoutAfter(3000).build()
                    }

                    context?.let {
                        val notificationManager =
                            it.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                        // The tag plus the ticket id's hash form the key, so a newer reply for the
                        // same ticket replaces the earlier confirmation.
                        notificationManager?.notify(
                            it.getString(R.string.shake_sdk_chat_notifications_channel_id),
                            ticketId.hashCode(),
                            notification
                        )
                    }
                }
        }
    }
}
