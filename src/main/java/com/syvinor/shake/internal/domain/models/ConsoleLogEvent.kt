package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** A line of the app's console log. */
class ConsoleLogEvent : ActivityHistoryEvent() {
    @Expose var message: String? = null

    override fun getActivityHistoryEventType() = EventType.CONSOLE_LOG
}
