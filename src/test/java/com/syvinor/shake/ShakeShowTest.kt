package com.syvinor.shake

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.appbar.MaterialToolbar
import com.syvinor.shake.internal.HomeFragment
import com.syvinor.shake.internal.NewTicketFragment
import com.syvinor.shake.internal.MetadataStore
import com.syvinor.shake.internal.SettingsStore
import com.syvinor.shake.report.ShakeFile
import com.syvinor.shake.ui.ShakeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Shake.show, as the app's problem-report setting calls it, opens the report screen on the new-ticket form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShakeShowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ShakeServer

    @Before
    fun setUp() {
        // The library reads its URL once a JVM: the first test takes a free port, the later ones reuse it.
        server = ShakeServer.start(System.getProperty("shake.baseUrl")?.let { java.net.URI(it).port } ?: 0)
        System.setProperty("shake.baseUrl", server.url())
    }

    @After
    fun tearDown() {
        server.stop()
        SettingsStore.isStarted = false
        MetadataStore.setCurrentReport(null)
    }

    private fun awaitStarted(): Intent? {
        // The report is collected off the main thread, then the screen opens on it.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun showOpensTheReportScreenOnTheNewTicketForm() {
        Shake.start(app, "test-key")
        Shake.show()

        val intent = awaitStarted()
        assertEquals(ShakeActivity::class.java.name, intent?.component?.className)
        assertEquals(1, intent?.getIntExtra("shakeScreen", -1))

        val activity = Robolectric.buildActivity(ShakeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("b5") is NewTicketFragment)
        // The screen paints its status and navigation bars with its background (ShakeActivity.applyTheme): their icons must show on it.
        val bars = androidx.core.view.WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        val statusBarIsLight = androidx.core.graphics.ColorUtils.calculateLuminance(activity.window.statusBarColor) > 0.5
        val navigationBarIsLight = androidx.core.graphics.ColorUtils.calculateLuminance(activity.window.navigationBarColor) > 0.5
        assertEquals("dark status bar icons on the bar #" + Integer.toHexString(activity.window.statusBarColor), statusBarIsLight, bars.isAppearanceLightStatusBars)
        assertEquals("dark navigation bar icons on the bar #" + Integer.toHexString(activity.window.navigationBarColor), navigationBarIsLight, bars.isAppearanceLightNavigationBars)
    }

    /** Opens the report screen as Shake.show does, then backs out of its form onto the home. */
    private fun backOutOfTheForm(): ShakeActivity {
        Shake.start(app, "test-key")
        Shake.show()

        val activity = Robolectric.buildActivity(ShakeActivity::class.java, awaitStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Backing out of the form opens the report screen's home, its toolbar titled (the title is looked up in the toolbar's root). */
    @Test
    fun backFromTheFormOpensTheTitledHomeScreen() {
        val activity = backOutOfTheForm()
        val home = (activity.supportFragmentManager.findFragmentByTag("a3") as HomeFragment).requireView()
        assertEquals(app.getString(R.string.shake_sdk_home_title), home.requireViewById<TextView>(R.id.shake_sdk_toolbar_title).text.toString())
    }

    /** The home lists its rows under the title, the panel's Submit among them on the screen, and Submit opens the form again. */
    @Test
    fun theHomeListsItsActionsAndSubmitOpensTheForm() {
        val activity = backOutOfTheForm()
        val list = (activity.supportFragmentManager.findFragmentByTag("a3") as HomeFragment).requireView()
            .requireViewById<RecyclerView>(R.id.shake_sdk_recycler_ui)
        val found = ArrayList<View>()
        list.findViewsWithText(found, app.getString(R.string.shake_sdk_home_panel_submit_ticket), View.FIND_VIEWS_WITH_TEXT)
        val submit = found.single()
        val onScreen = android.graphics.Rect()
        assertTrue(submit.getGlobalVisibleRect(onScreen) && onScreen.height() > 0)

        // The row takes a tap once a second has passed on the clock (SafeClickListener); the test's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        (submit.parent as View).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentByTag("b5")?.isVisible != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("b5")?.isVisible == true)
    }

    /** The chat (the home's New chat, or a chat notification, asks ShakeActivity for it) opens on its empty list, and its toolbar's back arrow returns home. */
    @Test
    fun theChatOpensAndItsBackArrowReturnsHome() {
        Shake.start(app, "test-key")
        val activity = Robolectric.buildActivity(ShakeActivity::class.java, Intent(app, ShakeActivity::class.java).putExtra("shakeScreen", 99)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val chat = activity.supportFragmentManager.findFragmentByTag("w4")!!.requireView()
        // No send for a blank message, as the ticket's chat on this layout (ChatScreenFragment.enableSendButton).
        assertFalse(chat.requireViewById<ImageButton>(R.id.shake_sdk_send_message_button).isEnabled)
        val toolbar = chat.requireViewById<MaterialToolbar>(R.id.shake_sdk_toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("a3")?.isVisible == true)
    }

    /** A message sent from the new chat (screen 99: a shake on the chat screen, or the home's New chat) goes to the library's server as a chat report (ChatViewModel through SendReportAndFetchTicket), not to a ticket with no id. */
    @Test
    fun aMessageSentFromTheNewChatGoesOutAsAChatReport() {
        Shake.start(app, "test-key")
        val activity = Robolectric.buildActivity(ShakeActivity::class.java, Intent(app, ShakeActivity::class.java).putExtra("shakeScreen", 99)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val chat = activity.supportFragmentManager.findFragmentByTag("w4")!!.requireView()
        chat.requireViewById<EditText>(R.id.shake_sdk_send_message_input).setText("The lesson froze")
        // The button takes a tap once a second has passed on the clock (SafeClickListener); the test's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        chat.requireViewById<ImageButton>(R.id.shake_sdk_send_message_button).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (server.reports().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("calls: ${server.paths()}", "The lesson froze", server.reports().singleOrNull()?.get("chat_message")?.asString)
    }

    /** A ticket on the home whose messages are unread shows its unread mark (TicketViewHolder makes it visible for a ticket not read). */
    @Test
    fun anUnreadTicketOnTheHomeShowsItsMark() {
        val parent = android.widget.FrameLayout(android.view.ContextThemeWrapper(app, R.style.shake_sdk_AppTheme))
        val row = android.view.LayoutInflater.from(parent.context).inflate(R.layout.shake_sdk_component_ticket_item, parent, false)
        val holder = com.syvinor.shake.internal.TicketViewHolder(row)
        holder.component = com.syvinor.shake.internal.TicketItem("t-1", "Login problem", "chat", "Now", null, false, {})
        holder.bind()
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val mark = row.requireViewById<android.widget.ImageView>(R.id.shake_sdk_unread_message_indicator)
        assertEquals(View.VISIBLE, mark.visibility)
        assertTrue("the mark has something to show (${mark.measuredWidth}x${mark.measuredHeight})", mark.drawable != null && mark.measuredHeight > 0)
    }

    /** The home's and the chat's toolbars offer the close action their fragments wire up (HomeFragment, ChatFragment); it closes the report screen. */
    @Test
    fun theHomeAndChatToolbarsCloseTheReportScreen() {
        Shake.start(app, "test-key")
        for ((screen, tag) in listOf(0 to "a3", 99 to "w4")) {
            val activity = Robolectric.buildActivity(ShakeActivity::class.java, Intent(app, ShakeActivity::class.java).putExtra("shakeScreen", screen)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val toolbar = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().requireViewById<MaterialToolbar>(R.id.shake_sdk_toolbar)
            assertTrue(tag, toolbar.menu.performIdentifierAction(R.id.shake_sdk_action_close, 0))
            assertTrue(tag, activity.isFinishing)
        }
    }

    /** A send the server refuses closes the report screen too, with the message of a ticket saved for the next sync (ShakePromptManager), as the first commit's form sends through ReportFiller with no listener. */
    @Test
    fun aFailedSendClosesTheFormAndKeepsTheReport() {
        server.failWith(500)
        Shake.start(app, "test-key")
        Shake.show()

        val activity = Robolectric.buildActivity(ShakeActivity::class.java, awaitStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = (activity.supportFragmentManager.findFragmentByTag("b5") as NewTicketFragment).requireView()
        form.requireViewById<Button>(R.id.shake_sdk_submit_button).performClick()
        val end = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        assertTrue(com.syvinor.shake.internal.ServiceContainer.invocationData!!.isShowMessage)
        assertEquals(1, com.syvinor.shake.internal.ReportManager.getPendingReportCount(app))
        // The saved report waits for the connection to come back: Shake.start listens for it (NetworkUtils.registerConnectivityReceiver, as FilePartFactory.initialize).
        assertTrue(shadowOf(app).hasReceiverForIntent(Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)))
        // Online again, the next sync sends it: no screenshot was taken here, so the report names none.
        server.failWith(0)
        com.syvinor.shake.internal.ReportManager(app).syncReports()
        val synced = System.currentTimeMillis() + 15_000
        while (server.reports().isEmpty() && System.currentTimeMillis() < synced) Thread.sleep(20)
        assertEquals(1, server.reports().size)
    }

    /** The files the app attaches (Shake.onPrepareData) go with a report sent from the form, each once; the sent form closes. */
    @Test
    fun theAppsAttachedFilesGoWithTheReportOnceAndTheFormCloses() {
        val screenshot = File(app.cacheDir, "screen.png")
        screenshot.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val log = File(app.cacheDir, "app.log").apply { writeText("E/App: crash") }
        Shake.onPrepareData { listOf(ShakeFile(screenshot), ShakeFile(log)) }
        Shake.start(app, "test-key")
        Shake.show()

        val activity = Robolectric.buildActivity(ShakeActivity::class.java, awaitStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = (activity.supportFragmentManager.findFragmentByTag("b5") as NewTicketFragment).requireView()
        form.requireViewById<EditText>(R.id.shake_sdk_description).setText("The lesson froze")
        form.requireViewById<Button>(R.id.shake_sdk_submit_button).performClick()
        val end = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("screen.png", "app.log"), server.files().map { it.name })
        assertEquals(server.url() + "files/f1", server.reports().single()["remote_screenshot"].asString)
        assertTrue(activity.isFinishing)
    }
}
