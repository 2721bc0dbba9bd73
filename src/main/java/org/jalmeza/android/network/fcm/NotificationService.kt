package org.jalmeza.android.network.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.lifecycle.AppLifecycleManager
import analytics.extensions.PushNotificationAction
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.network.workers.RegistrationWorker

@AndroidEntryPoint(FirebaseMessagingService::class)
class NotificationService : Hilt_NotificationService() {
    @Inject
    lateinit var appLifecycleManager: AppLifecycleManager

    private val scope = MainScope()

    /**
     * The scope is cancelled before super so its work does not outlive the service.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Only the foreground case returns early. When notifications are blocked, the message is still
     * tracked and still handed to Braze.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Handles checking if we can send notifications before Braze lib takes over.

        val manager = NotificationManagerCompat.from(this)
        // Check if the app can send notifications to the user, based on permissions or system settings.
        if (!manager.areNotificationsEnabled()) {
            // If notifications are blocked, track this event in analytics.
            AnalyticsProviderHub.trackAction(
                action = "push_notification_blocked",
                data = PushNotificationAction(
                    title = message.notification?.title,
                    text = message.notification?.body,
                    linkUrl = message.notification?.link?.toString(),
                    channelId = message.notification?.channelId,
                    failureReason = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        "User disabled our notifications"
                    } else {
                        "Permission not granted"
                    },
                    rawPayload = message.data,
                )
            )
        } else {
            // If notifications are allowed on this device,
            // check if the app is visible before deciding to show a notification.
            if (appLifecycleManager.isResumed.get()) {
                // If the app is open (resumed), log the event to analytics and return without showing the notification.
                AnalyticsProviderHub.trackAction(
                    action = "push_suppressed_by_app",
                    data = null,
                )
                return // Exit the function; don't display a notification when the app is in the foreground.
            }
        }

        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                ContextCompat.getSystemService(this, NotificationManager::class.java)

            if (notificationManager != null) {
                // This runs on every message. Creating a channel with an existing ID does not
                // change its sound or importance afterwards.
                val channel = NotificationChannel(
                    "brilliant_channel_audio_correct",
                    "Brilliant Audio Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = "Sound-enabled notifications from Brilliant."

                    // The sound has to be set before the channel is first created, because Android
                    // keeps a channel's sound once it exists.
                    setSound(
                        // TODO: hardcoded strings
                        Uri.parse("android.resource://org.jalmeza.android/raw/correct"),
                        audioAttributes
                    )
                }

                notificationManager.createNotificationChannel(channel)
            }
        }

        // Delegate final notification logic to Braze SDK if it wasn't filtered out above.
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)
    }

    /**
     * Registering the token is handed to a worker, so this callback returns immediately.
     */
    override fun onNewToken(token: String) {
        RegistrationWorker.Enqueuer
            .enqueue(
                application = application,
                token = token,
            )
    }
}
