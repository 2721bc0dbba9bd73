/*
 * Builds the inspect-ticket screen for one shake report and publishes it through observable
 * fields. The constructor builds the title, the subtitle and a panel of buttons, and it starts
 * collecting the loading flow. Each button's handler fills its own field when pressed: activity
 * history sets a flag, crash fills the stack trace, and metadata fills three pretty-printed JSON
 * sections. The nullable collaborators are only needed for loading and metadata; when one is null,
 * its part stays unset or shows a placeholder.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent
import com.syvinor.shake.internal.domain.models.ShakeReport
import kotlinx.coroutines.launch

internal class InspectTicketViewModel(
    application: Application,
    private val shakeReport: ShakeReport,
    private val userProvider: ReportFileStore?,
    private val metadataFormatter: InspectTicketPreviewUseCase?,
    private val ticketSource: AnalyticsTracker?
) : AndroidViewModel(application) {

    val sections = MutableLiveData<ChatState>()
    val activityHistoryOpened = MutableState<Boolean>()
    val crashDetails = MutableState<List<ItemInfo>>()
    val metadataDetails = MutableState<List<ItemInfo>>()
    val loading = MutableState<Boolean>()

    /**
     * The sections are built synchronously here, so the sections field holds a value as soon as
     * construction returns.
     */
    init {
        buildScreenSections()

        // Observe loading
        viewModelScope.launch {
            // With a null ticketSource, nothing is collected and loading keeps its initial state.
            ticketSource?.execute()?.collect {
                loading.value = it
            }
        }
    }

    /**
     * Only ever sets true; nothing in this class resets it.
     */
    private fun onActivityHistoryPressed() {
        activityHistoryOpened.value = true;
    }

    private fun onCrashPressed() {
        crashDetails.value = buildCrashStackSections()
    }

    private fun onMetadataPressed() {
        // Launched in a coroutine because building the metadata suspends; the field is updated
        // only once that finishes, and it is not updated if the ViewModel is cleared first.
        viewModelScope.launch {
            metadataDetails.value = buildMetadataSections()
        }
    }

    /**
     * Merges every activity-history category into one list to count events, then returns the
     * buttons in a fixed order: activity (if any events), metadata (always), crash (crash reports
     * only).
     */
    private fun buildActivityActions(): List<PanelItem> {
        val actions = ArrayList<PanelItem>()
        val allEvents = shakeReport.activityHistory
        val sortedEvents = ArrayList<ActivityHistoryEvent>()

        // Each category that is null, or a null activityHistory, contributes nothing, so the total
        // can be zero.
        sortedEvents.addAll(allEvents?.touchEvents ?: emptyList())
        sortedEvents.addAll(allEvents?.networkRequests ?: emptyList())
        sortedEvents.addAll(allEvents?.systemEvents ?: emptyList())
        sortedEvents.addAll(allEvents?.activityEvents ?: emptyList())
        sortedEvents.addAll(allEvents?.notificationEvents ?: emptyList())
        sortedEvents.addAll(allEvents?.logEvents ?: emptyList())
        sortedEvents.addAll(allEvents?.consoleLogEvents ?: emptyList())

        if (sortedEvents.size > 1) {
            // Arguments are reversed so the newest comes first; timestamps 5 and 9 sort as 9, 5.
            sortedEvents.sortWith { a, b -> compareValues(b.timestamp, a.timestamp) }
        }

        // Add Activity History button
        if (sortedEvents.size > 0) {
            // The prefix shows the total across all categories, e.g. 3 touch events plus 2 log
            // events gives "5".
            actions.add(
                PanelItem(
                    iconRes = R.drawable.shake_sdk_ic_activity_history,
                    titleRes = R.string.shake_sdk_inspect_ticket_activity_button,
                    prefix = sortedEvents.size.toString(),
                    onPressed = { onActivityHistoryPressed() }
                )
            )
        }

        // Add Metadata button
        actions.add(
            PanelItem(
                iconRes = R.drawable.shake_sdk_ic_metadata,
                titleRes = R.string.shake_sdk_inspect_ticket_metadata_button,
                onPressed = { onMetadataPressed() }
            )
        )

        // Add Crash stack trace button
        if (shakeReport.isCrashReport) {
            actions.add(
                PanelItem(
                    iconRes = R.drawable.shake_sdk_ic_crash_detected,
                    titleRes = R.string.shake_sdk_inspect_ticket_crash_button,
                    onPressed = { onCrashPressed() }
                )
            )
        }

        return actions
    }

    private fun buildScreenSections() {
        val sectionsList = ChatState()
        sectionsList.items
            .add(
                TextLabelItem(
                    titleRes = R.string.shake_sdk_inspect_ticket_title
                )
            )
        sectionsList.items
            .add(
                BadgeItem(
                    count = R.string.shake_sdk_inspect_ticket_subtitle
                )
            )
        // The panel is built once, so isCrashReport and the event count are read only at
        // construction.
        sectionsList.items.add(ListSectionItem(buildActivityActions()))
        sections.value = sectionsList
    }

    private fun buildCrashStackSections(): ArrayList<ItemInfo> {
        // A missing stack trace shows an empty text rather than omitting the item.
        val crashStack = shakeReport.stackTrace ?: ""
        return arrayListOf(
            ItemInfo(
                kind = R.string.shake_sdk_activity_history_detail_crash,
                text = crashStack
            )
        )
    }

    /**
     * Returns ticket metadata, user metadata and automatically collected data, in that order, each
     * as display text.
     */
    private suspend fun buildMetadataSections(): List<ItemInfo> {
        val gson = GsonBuilder().setPrettyPrinting().create()
        // A null userProvider leaves user null, which makes the user metadata show "/".
        val user = userProvider?.run()
        // Falls back to an empty string when the formatter is null or returns null.
        val maschinezMetaJson = metadataFormatter?.execute(
            InspectTicketPreviewUseCase.Params(shakeReport = shakeReport)
        ) ?: ""

        // Ticket metadata
        var ticketMetadataValue = gson.toJson(shakeReport.metadata)
        // Only a non-null but empty metadata collection becomes "/"; a null one keeps what Gson
        // writes for null.
        if (shakeReport.metadata != null && shakeReport.metadata!!.isEmpty()) {
            ticketMetadataValue = "/"
        }

        // User metadata
        var userMetadataValue = gson.toJson(user?.metadata)
        // A null user, null metadata or empty metadata all become "/".
        if (user?.metadata.isNullOrEmpty()) {
            userMetadataValue = "/"
        }

        return arrayListOf(
            ItemInfo(
                kind = R.string.shake_sdk_ticket_metadata_title,
                text = ticketMetadataValue
            ),
            ItemInfo(
                kind = R.string.shake_sdk_user_metadata_title,
                text = userMetadataValue
            ),
            ItemInfo(
                kind = R.string.shake_sdk_automatically_collected_data_title,
                text = maschinezMetaJson
            ),
        )
    }
}
