/*
 * Builds a HistoryViewModel from a report holding one log event and one network request, then
 * checks the listed rows, the detail a row opens, the type filter and the shared file. State is
 * read straight from the view model's live data values, so each assertion sees what the call just
 * before it left.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ActivityHistory
import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent.EventType
import com.syvinor.shake.internal.domain.models.LogEvent
import com.syvinor.shake.internal.domain.models.NetworkRequest
import com.syvinor.shake.internal.domain.models.ShakeReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The activity history screen lists the events attached to the report, opens one's detail, filters and shares them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryViewModelTest {

    private fun historyOf(report: ShakeReport): HistoryViewModel =
        HistoryViewModelFactory(ApplicationProvider.getApplicationContext(), report, ReportStore(LogWriter()), null)
            .create(HistoryViewModel::class.java)

    /**
     * The log event is an hour older than the network request, so newest-first order puts the
     * network row first.
     */
    private fun report() = ShakeReport().apply {
        activityHistory = ActivityHistory().apply {
            logEvents.add(LogEvent().apply { timestamp = "2026-01-01T10:00:00"; message = "cart opened" })
            networkRequests.add(NetworkRequest().apply { timestamp = "2026-01-01T11:00:00"; url = "http://127.0.0.1/api" })
        }
    }

    /**
     * Relies on the event list being the second item of the screen state.
     */
    private fun rows(vm: HistoryViewModel): List<PanelItem> =
        (vm.uiState.value!!.items[1] as ListSectionItem).items

    @Test
    fun attachedEventsAreListedNewestFirstOpenTheirDetailAndFilter() {
        val vm = historyOf(report())

        assertEquals(listOf(R.string.shake_sdk_activity_history_network, R.string.shake_sdk_activity_history_logs), rows(vm).map { it.titleRes })
        // Pressing the first row publishes its title and detail items on navigateThird.
        rows(vm)[0].onPressed!!.invoke()
        val (title, details) = vm.navigateThird.value!!
        assertEquals(R.string.shake_sdk_activity_history_network, title)
        assertTrue((details[0] as ItemInfo).text.contains("http://127.0.0.1/api"))

        // Turning off the network type by its ordinal leaves only the log row.
        vm.updateFilter(EventType.NETWORK_REQUEST.ordinal, false)
        assertEquals(listOf(R.string.shake_sdk_activity_history_logs), rows(vm).map { it.titleRes })
    }

    @Test
    fun shareWritesTheShownHistoryToAFile() {
        val vm = historyOf(report())

        vm.shareReport()

        // The shared file holds the log message, so the log event was written out.
        assertTrue(vm.shareFileEvent.value!!.readText().contains("cart opened"))
    }
}
