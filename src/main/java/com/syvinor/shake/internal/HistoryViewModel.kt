/*
 * Builds the activity history list from the report's seven event lists, keeps only the kinds in
 * shownTypes, sorts them descending and publishes the result as a new ChatState. Tapping a row
 * turns its event into JSON with gson and pushes a title and details pair onto the navigate stream
 * matching its kind. Filter options use the EventType ordinal as their id, which updateFilter maps
 * back, and every filter change rebuilds the whole state. shareReport writes the same filtered,
 * sorted events to a cache file. The constructor builds the state once and, when a tracker is
 * given, feeds unreadBadge from its flow for the model's lifetime.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent
import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent.EventType
import com.syvinor.shake.internal.domain.models.ShakeReport
import kotlinx.coroutines.launch
import java.io.File

/**
 * The activity history screen (ShakeHistoryFragment): the report's events, newest first, one panel
 * row each; a row opens the event's detail through the navigate stream of its kind (in EventType
 * order); the filter hides kinds; share writes the shown history to a file.
 */
internal class HistoryViewModel(
    application: Application,
    private val shakeReport: ShakeReport,
    private val reportStore: ReportStore?,
    private val analyticsTracker: AnalyticsTracker?,
) : AndroidViewModel(application) {

    /**
     * buildState replaces the value with a fresh ChatState rather than changing the old one, so
     * observers get a new object on each filter change.
     */
    val uiState = MutableLiveData<ChatState>()

    /**
     * openDetail picks the stream by EventType. The payload is the title string resource and a
     * one-element list holding an ItemInfo with the event's JSON.
     */
    val navigateFirst = MutableState<Pair<Int, ArrayList<*>>>()
    val navigateSecond = MutableState<Pair<Int, ArrayList<*>>>()
    val navigateThird = MutableState<Pair<Int, ArrayList<*>>>()
    val navigateFourth = MutableState<Pair<Int, ArrayList<*>>>()
    val navigateFifth = MutableState<Pair<Int, ArrayList<*>>>()
    val navigateSixth = MutableState<Pair<Int, ArrayList<*>>>()
    val navigateSeventh = MutableState<Pair<Int, ArrayList<*>>>()

    val shareFileEvent = MutableState<File>()
    val unreadBadge = MutableState<Boolean>()

    /**
     * Starts with every EventType, so nothing is hidden at first. Because it is a set, adding a
     * kind that is already shown changes nothing.
     */
    private val shownTypes = EventType.values().toMutableSet()
    private val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create()

    init {
        buildState()
        // The collect runs until viewModelScope is cancelled. With a null tracker the launched
        // coroutine ends at once and unreadBadge is never set.
        viewModelScope.launch {
            analyticsTracker?.execute()?.collect { unreadBadge.setValue(it) }
        }
    }

    /**
     * The id is the ordinal, the same index updateFilter uses, so an item with id 2 maps back to
     * EventType.values()[2].
     */
    fun getFilterOptions(): List<ListDialogItem> {
        val app = getApplication<Application>()
        return EventType.values().map { ListDialogItem(it.ordinal, app.getString(titleOf(it)), null) }
    }

    fun updateFilter(id: Int, checked: Boolean) {
        // id must lie in 0 until EventType.values().size; any other value throws
        // ArrayIndexOutOfBoundsException.
        val type = EventType.values()[id]
        if (checked) shownTypes.add(type) else shownTypes.remove(type)
        buildState()
    }

    fun shareReport() {
        val app = getApplication<Application>()
        // The parts are joined with underscores, ".log" is appended, and the whole name passes
        // through normalizeKey before it becomes the file name.
        val name = listOf(getAppName(app), "activity_history", DateUtils.now()).joinToString("_") + ".log"
        val file = File(app.cacheDir, normalizeKey(name))
        // Each entry is the kind's title line followed by the event's JSON, and a blank line
        // separates entries. Hidden kinds are left out, as on screen.
        val text = shownEvents().joinToString("\n\n") {
            app.getString(titleOf(it.getActivityHistoryEventType())) + " \n" + gson.toJson(it)
        }
        // If reportStore or its logWriter is null, nothing is written here.
        reportStore?.logWriter?.writeToFile(text, file)
        // Only a file that was written is offered for sharing.
        if (file.exists()) {
            shareFileEvent.setValue(file)
        }
    }

    private fun shownEvents(): List<ActivityHistoryEvent> {
        // A report without activity history gives an empty list, so the screen shows only its
        // title label and an empty section.
        val history = shakeReport.activityHistory ?: return emptyList()
        val events = ArrayList<ActivityHistoryEvent>()
        events.addAll(history.logEvents)
        events.addAll(history.notificationEvents)
        events.addAll(history.networkRequests)
        events.addAll(history.systemEvents)
        events.addAll(history.activityEvents)
        events.addAll(history.consoleLogEvents)
        events.addAll(history.touchEvents)
        // Filtering comes before sorting. The order comes from ActivityHistoryEvent's own
        // comparison, applied in reverse.
        return events.filter { it.getActivityHistoryEventType() in shownTypes }.sortedDescending()
    }

    private fun buildState() {
        val state = ChatState()
        state.items.add(TextLabelItem(titleRes = R.string.shake_sdk_activity_history_screen_title))
        val rows = shownEvents().map { event ->
            val type = event.getActivityHistoryEventType()
            PanelItem(
                titleRes = titleOf(type),
                subtitle = event.timestamp,
                onPressed = { openDetail(event) },
            )
        }
        state.items.add(ListSectionItem(rows))
        uiState.value = state
    }

    private fun openDetail(event: ActivityHistoryEvent) {
        val type = event.getActivityHistoryEventType()
        // The event is turned into JSON when the row is tapped, not when the list is built.
        val details = arrayListOf(ItemInfo(titleOf(type), gson.toJson(event)))
        val payload = Pair<Int, ArrayList<*>>(titleOf(type), details)
        when (type) {
            EventType.LOG -> navigateFirst.setValue(payload)
            EventType.NOTIFICATION -> navigateSecond.setValue(payload)
            EventType.NETWORK_REQUEST -> navigateThird.setValue(payload)
            EventType.SYSTEM -> navigateFourth.setValue(payload)
            EventType.VIEW_CONTROLLER_HISTORY -> navigateFifth.setValue(payload)
            EventType.CONSOLE_LOG -> navigateSixth.setValue(payload)
            EventType.TOUCH -> navigateSeventh.setValue(payload)
        }
    }

    /**
     * This one mapping supplies the titles of rows, filter options, share headers and detail
     * screens alike.
     */
    private fun titleOf(type: EventType): Int =
        when (type) {
            EventType.LOG -> R.string.shake_sdk_activity_history_logs
            EventType.NOTIFICATION -> R.string.shake_sdk_activity_history_notifications
            EventType.NETWORK_REQUEST -> R.string.shake_sdk_activity_history_network
            EventType.SYSTEM -> R.string.shake_sdk_activity_history_system
            EventType.VIEW_CONTROLLER_HISTORY -> R.string.shake_sdk_activity_history_screens
            EventType.CONSOLE_LOG -> R.string.shake_sdk_activity_history_console
            EventType.TOUCH -> R.string.shake_sdk_activity_history_touches
        }
}
