/*
 * Carries a level and message text; its timestamp and ordering come from ActivityHistoryEvent.
 */
package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** A line logged through Shake.log. */
class LogEvent : ActivityHistoryEvent() {
    @Expose var level: String? = null
    @Expose var message: String? = null

    override fun getActivityHistoryEventType() = EventType.LOG
}
