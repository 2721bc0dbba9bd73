package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/**
 * One entry of a report's activity history. Entries sort by their timestamp text (the SDK writes
 * sortable timestamps), a missing timestamp first.
 */
abstract class ActivityHistoryEvent : Comparable<ActivityHistoryEvent>, java.io.Serializable {
    @Expose
    var timestamp: String? = null

    abstract fun getActivityHistoryEventType(): EventType

    override fun compareTo(other: ActivityHistoryEvent): Int =
        (timestamp ?: "").compareTo(other.timestamp ?: "")

    enum class EventType { LOG, NOTIFICATION, NETWORK_REQUEST, SYSTEM, VIEW_CONTROLLER_HISTORY, CONSOLE_LOG, TOUCH }
}
