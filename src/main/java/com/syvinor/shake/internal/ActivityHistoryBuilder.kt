/*
 * Merges the events recorded by several trackers into one sorted list and splits it back by type
 * into an ActivityHistory under a size budget. buildEventList collects, sorts and trims to the
 * last 999 entries in sort order, and buildActivityHistory walks that list from the end. As a
 * result, entries late in the sort order are kept first when the budget runs out. Console logs
 * take part only while the feature flag enables them.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ActivityEvent
import com.syvinor.shake.internal.domain.models.ActivityHistory
import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent
import com.syvinor.shake.internal.domain.models.ConsoleLogEvent
import com.syvinor.shake.internal.domain.models.LogEvent
import com.syvinor.shake.internal.domain.models.NetworkRequest
import com.syvinor.shake.internal.domain.models.NotificationEventResource
import com.syvinor.shake.internal.domain.models.SystemEvent
import com.syvinor.shake.internal.domain.models.TouchEvent

internal class ActivityHistoryBuilder(
    private val systemEventsManager: SystemEventDispatcher,
    private val touchTracker: TouchTracker,
    private val networkTracker: NetworkRequestRecorder,
    private val activityEventsManager: ActivityEventsManager,
    private val logTracker: LogEventSender,
    private val consoleLogsManager: ConsoleLogsManager,
    private val notificationTracker: NotificationSender,
    private val featureFlagProvider: FeatureFlagProvider
) {

    /**
     * If any tracker or the sort throws, the error is logged and whatever was gathered so far is
     * returned, possibly unsorted and untrimmed.
     */
    private fun buildEventList(): MutableList<ActivityHistoryEvent> {
        val eventList: MutableList<ActivityHistoryEvent> = ArrayList()
        try {
            eventList.addAll(networkTracker.getNetworkRequests())
            eventList.addAll(systemEventsManager.getEvents())
            eventList.addAll(activityEventsManager.getActivityEvents())
            eventList.addAll(logTracker.getLogs())
            eventList.addAll(notificationTracker.getNotifications())
            eventList.addAll(touchTracker.getTouchEvents())

            if (featureFlagProvider.isConsoleLogEnabled()) {
                // Flushed before the console logs are read, so that whatever flush settles is in
                // place when getConsoleLogs is called.
                consoleLogsManager.flush()
                eventList.addAll(consoleLogsManager.getConsoleLogs())
            }

            // Uses the natural ordering of ActivityHistoryEvent, which must be Comparable for this
            // call to compile.
            eventList.sort()

            // Keeps the tail of the sorted list. For example, 1200 events give subList(201, 1200),
            // which is indices 201..1199. The result is a view backed by eventList, not a copy.
            if (eventList.size > 999) {
                return eventList.subList(eventList.size - 999, eventList.size)
            }
        } catch (e: Exception) {
            Logger2.log("Failed to create activity history list.", e)
        }
        return eventList
    }

    fun buildActivityHistory(): ActivityHistory {
        val activityHistory = ActivityHistory()
        val events = buildEventList()
        var currentHistorySize = 0

        // Walks from the end so the last entries in sort order are counted against the budget
        // first, and earlier ones are the ones dropped. Each typed list therefore fills in reverse
        // sort order.
        for (i in events.indices.reversed()) {
            val event = events[i]

            val eventSize = EventSizeCalculator.size(event)
            // Events whose size is zero are skipped and never added, and they use none of the
            // budget.
            if (eventSize == 0) {
                continue
            }

            // The event's size is added before the check, so the event that reaches the limit is
            // itself left out.
            currentHistorySize += eventSize

            // Size budget for the whole history
            if (currentHistorySize >= 5242880) {
                // The limit is 5 × 1024 × 1024. Reaching it exactly also stops the walk, and every
                // remaining earlier event is discarded.
                return activityHistory
            }

            // The cast in each branch relies on the reported type matching the event's class. Any
            // other type falls to else and is dropped, but its size has already been counted.
            when (event.getActivityHistoryEventType()) {
                ActivityHistoryEvent.EventType.LOG ->
                    activityHistory.logEvents.add(event as LogEvent)

                ActivityHistoryEvent.EventType.NOTIFICATION ->
                    activityHistory.notificationEvents.add(event as NotificationEventResource)

                ActivityHistoryEvent.EventType.NETWORK_REQUEST ->
                    activityHistory.networkRequests.add(event as NetworkRequest)

                ActivityHistoryEvent.EventType.SYSTEM ->
                    activityHistory.systemEvents.add(event as SystemEvent)

                ActivityHistoryEvent.EventType.VIEW_CONTROLLER_HISTORY ->
                    activityHistory.activityEvents.add(event as ActivityEvent)

                ActivityHistoryEvent.EventType.CONSOLE_LOG ->
                    activityHistory.consoleLogEvents.add(event as ConsoleLogEvent)

                ActivityHistoryEvent.EventType.TOUCH ->
                    activityHistory.touchEvents.add(event as TouchEvent)

                else -> {}
            }
        }
        return activityHistory
    }
}
