/*
 * Drives NewTicketFragment against a local ShakeServer, with the SDK's static stores set up as a
 * started SDK would have them. setUp writes a small PNG and makes it the current report's only
 * file, so the form has a screenshot to show and to upload. Two tests host the form in a plain
 * FragmentActivity through openForm. The failure test opens it inside ShakeActivity instead, so
 * the form can finish its host. Because uploads end on other threads, each test polls while idling
 * the main looper, up to 15 seconds.
 */
package com.syvinor.shake.internal

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.R
import com.syvinor.shake.ShakeInfo
import com.syvinor.shake.report.ShakeFile
import com.syvinor.shake.report.ShakeReportData
import com.syvinor.shake.ui.ShakeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.shake.ShakeServer
import java.io.File

/** The new-ticket form: it shows the screenshot collected for the report and sends what the user wrote; a failed send leaves the report pending on the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewTicketFragmentTest {
    /**
     * Robolectric's application context, handed to SettingsStore and used for every file and
     * activity below.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ShakeServer
    private lateinit var screenshot: File

    @Before
    fun setUp() {
        // The port is taken from the property an earlier test left, else 0 for a free port, so
        // every test in the JVM serves the same URL.
        server = ShakeServer.start(System.getProperty("shake.baseUrl")?.let { java.net.URI(it).port } ?: 0)
        // The URL is written back so the library and later tests read this server.
        System.setProperty("shake.baseUrl", server.url())
        SettingsStore.application = app
        // The report builder reads platform and version name from this ShakeInfo.
        SettingsStore.shakeInfo = ShakeInfo().apply { platform = "Android"; versionName = "17.1.2" }
        SettingsStore.apiKey = "test-key"
        SettingsStore.isStarted = true
        SettingsStore.isArchived = false
        // A sync state whose end callback does nothing; the failure test swaps in one that records
        // the call.
        ReportManager.reportManager = ReportSyncState { }
        screenshot = File(app.cacheDir, "screen.png")
        // A real 4×4 PNG is written so the form can decode it; an empty file would leave the
        // ImageView without a drawable.
        screenshot.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The form reads its attachments from the current report, so this makes the PNG its
        // screenshot.
        MetadataStore.setCurrentReport(ShakeReportData { listOf(ShakeFile(screenshot)) })
    }

    @After
    fun tearDown() {
        // Stopping the server frees its port for the next setUp, which binds the same one again.
        server.stop()
        // Cleared so a later test class does not start with the SDK marked as started.
        SettingsStore.isStarted = false
    }

    /**
     * Adds the fragment with commitNow so its view exists as soon as this returns, then finds the
     * form's root view inside the activity's content.
     */
    private fun openForm(): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NewTicketFragment()).commitNow()
        return activity.requireViewById(R.id.shake_sdk_fragment_root)
    }

    @Test
    fun theFormShowsTheDescriptionFieldTheScreenshotAndTheSendButton() {
        val form = openForm()

        assertTrue(form.requireViewById<EditText>(R.id.shake_sdk_description).isShown)
        assertEquals(View.VISIBLE, form.requireViewById<View>(R.id.shake_sdk_ticket_screenshot).visibility)
        assertNotNull(form.requireViewById<ImageView>(R.id.shake_sdk_ticket_screenshot).drawable)
        assertTrue(form.requireViewById<Button>(R.id.shake_sdk_submit_button).isEnabled)
    }

    @Test
    fun sendingPostsTheDescriptionAndScreenshotToTheServer() {
        val form = openForm()
        form.requireViewById<EditText>(R.id.shake_sdk_description).setText("The lesson froze")
        form.requireViewById<Button>(R.id.shake_sdk_submit_button).performClick()

        // Sending is asynchronous: the loop idles the main looper so posted callbacks run, and
        // stops once the server has a report or after 15 seconds.
        val end = System.currentTimeMillis() + 15_000
        while (server.reports().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // single() fails on zero reports as well as on two, so a duplicate send would also fail
        // here.
        val report = server.reports().single()
        assertEquals("manual", report["report_type"].asString)
        // The description is sent as the report's only custom field, and its text is that field's
        // value.
        assertEquals("The lesson froze", report.getAsJsonArray("custom_fields").single().asJsonObject["value"].asString)
        assertEquals("screen.png", server.files().single().name)
    }

    @Test
    fun aFailedSendKeepsTheReportForTheNextSync() {
        // Every request now gets a 500, so the send fails.
        server.failWith(500)
        var attempted = false
        // Replaced here so the test can tell that a sync attempt took place.
        ReportManager.reportManager = ReportSyncState { attempted = true }
        // The form in its own host, which the form closes once its report's send has ended (its upload listener).
        val host = Robolectric.buildActivity(ShakeActivity::class.java, Intent(app, ShakeActivity::class.java).putExtra("shakeScreen", 1)).setup().get()
        // Idled so the activity's fragment transaction runs and the form's view exists.
        shadowOf(Looper.getMainLooper()).idle()
        // Finds the form by the tag "b5" that its host gives it.
        val form = host.supportFragmentManager.findFragmentByTag("b5")!!.requireView()
        val description = form.requireViewById<EditText>(R.id.shake_sdk_description)
        val send = form.requireViewById<Button>(R.id.shake_sdk_submit_button)
        description.setText("The lesson froze")
        send.performClick()
        // The button is disabled as soon as it is clicked, before the send has ended.
        assertFalse(send.isEnabled)

        val end = System.currentTimeMillis() + 15_000
        // The host finishing is the sign that the failed send has ended; the loop waits for it for
        // up to 15 seconds.
        while (!host.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(host.isFinishing)
        assertTrue(attempted)
        // The server answered 500, so it stored no report.
        assertTrue(server.reports().isEmpty())
        // The one report stayed on disk, pending for the next sync.
        assertEquals(1, ReportManager.getPendingReportCount(app))
        // The Shake home screen lists the report as pending under what the user wrote.
        val home = HomeViewModel(app, TicketMapper(), null, null, null,
            HomeActionsRepository(ReportManager(app), NetworkStatsStore(TimeCalculator()), ReportAttachmentStore()), null, null)
        // Idled so the view model's loading posts run and screenState holds its items.
        shadowOf(Looper.getMainLooper()).idle()
        // The pending item's title is the description the user typed.
        assertEquals(listOf("The lesson froze"), home.screenState.value!!.items.filterIsInstance<PendingItemComponent>().map { it.title })
    }
}
