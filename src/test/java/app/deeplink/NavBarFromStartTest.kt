/*
 * Drives the real MainActivity against a stub server and taps each bottom-bar tab in turn. The
 * user is enrolled, pointed at the stub and signed in before the activity starts. After Home
 * shows, each tab's click action runs, and the test waits for a text only that tab's screen shows.
 * The loop ends on Home, so the bar must also lead back.
 */
package app.deeplink

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.common.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The bottom bar from the start: a signed-in user taps from Home to the course directory, the you screen, the paywall and back to Home. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class NavBarFromStartTest {
    companion object {
        /**
         * Sets the crash-reporting address as a system property before any test in the class
         * starts the app.
         */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theBarTakesTheUserToEachTabAndBackHome() {
        // Changes the stub's state before the app starts, so Home loads with this enrolment
        // already on the server.
        stub.server.state().currentUser().enrolledCourses().add("algebra-fundamentals")
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        FromStart.reportWifi(app)
        // Frame callbacks now wait for Robolectric's clock to advance rather than running as soon
        // as they are posted.
        ShadowChoreographer.setPaused(true)
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView

        val home = listOf("Continue learning", "Tab courses")
        assertTrue(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { it.containsAll(home) } } != null)
        // Order matters: each pair is a tab's label and a text its screen shows, and the last pair
        // returns to Home.
        for ((tab, shows) in listOf("Tab courses" to "Foundational Math", "Tab you" to "Longest streak", "Tab premium" to "Premium", "Tab home" to "Continue learning")) {
            FromStart.clickable(root, tab)!!.config[SemanticsActions.OnClick].action!!.invoke()
            // A null result means the text never appeared, and the next assertion reports the
            // texts on screen.
            val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { shows in it } }
            assertTrue("$tab: " + FromStart.texts(root), shown != null)
        }
    }
}
