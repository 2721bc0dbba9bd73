/*
 * Holds a report's history events in one list per kind; each list starts empty.
 */
package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** The events sent with a report, one list per kind. */
class ActivityHistory : java.io.Serializable {
    /**
     * The lists are val, so callers add to them and do not replace them.
     */
    @Expose val logEvents: MutableList<LogEvent> = ArrayList()
    @Expose val notificationEvents: MutableList<NotificationEventResource> = ArrayList()
    @Expose val networkRequests: MutableList<NetworkRequest> = ArrayList()
    @Expose val systemEvents: MutableList<SystemEvent> = ArrayList()
    @Expose val activityEvents: MutableList<ActivityEvent> = ArrayList()
    @Expose val consoleLogEvents: MutableList<ConsoleLogEvent> = ArrayList()
    @Expose val touchEvents: MutableList<TouchEvent> = ArrayList()
}
