package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** A lifecycle call (method) of an activity. */
class ActivityEvent : ActivityHistoryEvent() {
    @Expose var activity: String? = null
    @Expose var method: String? = null

    override fun getActivityHistoryEventType() = EventType.VIEW_CONTROLLER_HISTORY
}
