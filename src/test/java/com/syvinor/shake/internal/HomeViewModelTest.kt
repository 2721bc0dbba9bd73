package com.syvinor.shake.internal

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.CustomField
import com.syvinor.shake.internal.domain.models.ShakeReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The report screen's home: submit is offered (chat only to an identified user), and a report
     *  saved on the device and not sent yet is listed as pending. */
    @Test
    fun homeOffersSubmitAndListsUnsentReports() {
        SettingsStore.application = app
        val reportManager = ReportManager(app)
        reportManager.saveReport(ShakeReport().apply { customFields = listOf(CustomField("title", "Title", "Crash on start")) })

        val viewModel = HomeViewModel(
            app, TicketMapper(), TicketItemMapper(), null, null,
            HomeActionsRepository(reportManager, NetworkStatsStore(TimeCalculator()), ReportAttachmentStore()),
            null, null,
        )
        shadowOf(Looper.getMainLooper()).idle()

        val items = viewModel.screenState.value!!.items
        val panel = items.filterIsInstance<ListSectionItem>().single()
        assertEquals(listOf(R.string.shake_sdk_home_panel_submit_ticket), panel.items.map { it.titleRes })
        assertEquals(listOf("Crash on start"), items.filterIsInstance<PendingItemComponent>().map { it.title })
        assertTrue(items.last() is LogoComponent)
    }
}
