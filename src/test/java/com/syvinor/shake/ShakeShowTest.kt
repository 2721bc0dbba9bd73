package com.syvinor.shake

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.internal.NewTicketFragment
import com.syvinor.shake.internal.SettingsStore
import com.syvinor.shake.ui.ShakeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.shake.ShakeServer

/** Shake.show, as the app's problem-report setting calls it, opens the report screen on the new-ticket form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShakeShowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ShakeServer

    @Before
    fun setUp() {
        server = ShakeServer.start(0)
        System.setProperty("shake.baseUrl", server.url())
    }

    @After
    fun tearDown() {
        server.stop()
        SettingsStore.isStarted = false
    }

    @Test
    fun showOpensTheReportScreenOnTheNewTicketForm() {
        Shake.start(app, "test-key")
        Shake.show()

        // The report is collected off the main thread, then the screen opens on it.
        var intent: Intent? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(app).nextStartedActivity
            if (intent != null) break
            Thread.sleep(50)
        }
        assertEquals(ShakeActivity::class.java.name, intent?.component?.className)
        assertEquals(1, intent?.getIntExtra("shakeScreen", -1))

        val activity = Robolectric.buildActivity(ShakeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("b5") is NewTicketFragment)
    }
}
