/*
 * Forwards each Braze push event to the analytics hub. The event type is mapped to an action name,
 * and the notification payload's title, text, deep link, channel and extras are sent with it.
 */
package app.branch

import analytics.extensions.PushNotificationAction
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class PushEventTracker : IEventSubscriber<BrazePushEvent> {
  override fun trigger(event: BrazePushEvent) {
    val notificationPayload = event.notificationPayload
    // Used as an expression, this when must stay exhaustive, so a new BrazePushEventType constant
    // stops compilation until it is mapped.
    val action = when (event.eventType) {
      BrazePushEventType.NOTIFICATION_RECEIVED -> "push_notification_displayed"
      BrazePushEventType.NOTIFICATION_OPENED -> "push_notification_clicked"
      BrazePushEventType.NOTIFICATION_DELETED -> "push_notification_dismissed"
    }

    AnalyticsProviderHub.trackAction(
      action = action,
      data = PushNotificationAction(
        title = notificationPayload.titleText,
        text = notificationPayload.contentText,
        linkUrl = notificationPayload.deeplink,
        channelId = notificationPayload.notificationChannelId,
        failureReason = null,
        rawPayload = notificationPayload.extras,
      )
    )
  }
}
