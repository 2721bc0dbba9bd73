/*
 * Runs the whole app against a stub server started with port 0, whose port is then read back
 * through port(). It signs a user in, opens a premium course's landing page by deep link, and
 * follows the level sheet through to the paywall using Compose click actions. Each step waits on
 * the main thread through FromStart.awaitOnMain until the wanted node or dialog shows. The server
 * is stopped after each test.
 */
package app.level.details

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** The premium branch of a level's details from the start (the licence check in force): a locked lesson of a premium course opens its level's sheet, which says premium, and its button leads to the paywall. */
@RunWith(RobolectricTestRunner::class)
class LockedLevelFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            // Set once, before any test in the class builds the app, so the crash reporter points
            // at a local address.
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun aLockedLessonsLevelLeadsToThePaywall() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val root = FromStart.open("https://learnapp.example/courses/algebra-fundamentals").window.decorView
        // The lesson's row is clicked by invoking its semantics click action directly, not by a
        // touch event.
        FromStart.awaitOnMain { FromStart.clickable(root, "One-Step Equations") }!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Waits for the newest dialog whose texts include the level's name, so an earlier dialog
        // isn't taken.
        val dialog = FromStart.awaitOnMain { ShadowDialog.getLatestDialog()?.takeIf { "Linear Equations" in FromStart.texts(it.window!!.decorView) } }!!
        assertTrue(FromStart.texts(dialog.window!!.decorView).toString(), "LEVEL NUMBER PREMIUM: 2" in FromStart.texts(dialog.window!!.decorView))
        FromStart.awaitOnMain { FromStart.clickable(dialog.window!!.decorView, "Got it") }!!.config[SemanticsActions.OnClick].action!!.invoke()

        // After "Got it", the main screen must show "Premium". The wait returns null if it never
        // does, which fails the assert.
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Premium" in it } })
        // The sheet is closed once its button has led on.
        assertFalse(dialog.isShowing)
    }
}
