package com.syvinor.shake.privacy

import com.syvinor.shake.internal.domain.models.NotificationEvent

/** Set by the app with Shake.setNotificationEventsFilter: returns the event to keep, or null to drop it. */
fun interface NotificationEventsFilter {
    fun filter(notificationEvent: NotificationEvent): NotificationEvent?
}
