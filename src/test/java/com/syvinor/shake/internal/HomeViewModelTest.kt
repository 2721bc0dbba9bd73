package com.syvinor.shake.internal

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.R
import com.syvinor.shake.internal.data.db.models.DbUser
import com.syvinor.shake.internal.domain.models.CustomField
import com.syvinor.shake.internal.domain.models.ShakeReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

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

    /** The home follows the stored user from the start, when there is none: once a user is stored, chat is offered. */
    @Test
    fun chatIsOfferedOnceAUserIsStored() {
        SettingsStore.application = app
        val db = ShakeDatabase(app, DbObservables())
        val viewModel = HomeViewModel(
            app, TicketMapper(), TicketItemMapper(), null, null,
            HomeActionsRepository(ReportManager(app), NetworkStatsStore(TimeCalculator()), ReportAttachmentStore()),
            ObserveUserUseCase(UserRepositoryImpl(db, ShakeApiProvider.api, UserMapper(), ServiceContainer(app))), null,
        )
        val panel = { viewModel.screenState.value!!.items.filterIsInstance<ListSectionItem>().single().items.map { it.titleRes } }
        // The users table's first read (no row) reaches the home before a user is stored.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        db.insertUser(DbUser().apply { userId = "u-ada" })
        val end = System.currentTimeMillis() + 10_000
        while (panel().size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(listOf(R.string.shake_sdk_home_panel_submit_ticket, R.string.shake_sdk_new_chat_title), panel())
    }
}
