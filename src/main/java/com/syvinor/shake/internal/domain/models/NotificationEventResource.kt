package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** A notification as kept in the activity history. */
class NotificationEventResource : ActivityHistoryEvent() {
    @Expose var title: String? = null
    @Expose var description: String? = null

    override fun getActivityHistoryEventType() = EventType.NOTIFICATION
}
