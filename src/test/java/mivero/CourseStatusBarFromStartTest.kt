/*
 * Opens the course landing from a link as a signed-in staff user in the Dark theme, against a
 * StubServerRule server. It reads the status bar's light-icons flag through the window's insets
 * controller. The flag is expected true on the landing and false once a lesson from it is showing.
 * The pump helper and FromStart.awaitOnMain advance the main looper while server and disk work
 * runs on other threads in real time.
 */
package mivero

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.view.WindowCompat
import androidx.test.core.app.ApplicationProvider
import app.navigation.destinations.LessonScreenDestination
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.data.stores.Theme
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The course landing's dark status bar icons (StatusBarStyle) are its own: the screen opened from it gets the theme's icons back. */
@RunWith(RobolectricTestRunner::class)
class CourseStatusBarFromStartTest {
    /**
     * Sets the crash service's DSN to a local address that nothing answers, before the App is
     * created for the test class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /**
     * Runs in wall-clock time, advancing the looper 50 ms and sleeping 20 ms per pass. For
     * example, pump(1_000) makes at most about 50 passes.
     */
    private fun pump(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** A staff member in the Dark theme opens a lesson from a course: over the dark lesson page the clock is light. */
    @Test
    fun aLessonOpenedFromTheCourseInTheDarkThemeHasLightStatusBarIcons() {
        // Staff is set on the server before sign-in and in the local user store after it.
        stub.server.state().setStaff("ada@example.com", true)
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        runBlocking {
            app.userStore.updateData { it.copy(user = it.user.copy(isStaff = true)) }
            app.appStore.updateData { it.copy(theme = Theme.Dark) }
        }
        val activity = FromStart.open("https://learnapp.example/courses/logic-deduction")
        val root = activity.window.decorView
        val bar = WindowCompat.getInsetsController(activity.window, root)
        // Waits until the view model holds the Dark theme before anything is checked.
        assertEquals(Theme.Dark, FromStart.awaitOnMain { activity.mainViewModel.theme.value.takeIf { it == Theme.Dark } })
        // The lesson becoming clickable marks the landing as loaded. The pump then lets the
        // landing's status bar style apply.
        FromStart.awaitOnMain { FromStart.clickable(root, "Knights and Knaves") }
        pump(1_000)
        // the course landing asks for dark icons (the first commit's StatusBarStyle(darkIcons = true))
        assertEquals(true, bar.isAppearanceLightStatusBars)

        // Invokes the node's OnClick action directly, with no touch events.
        FromStart.awaitOnMain { FromStart.clickable(root, "Knights and Knaves") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        FromStart.awaitOnMain { activity.mainViewModel.screenManager.activeScreenState.value.first.takeIf { it == LessonScreenDestination } }
        pump(3_000)
        // takeIf { !it } keeps awaitOnMain polling until the flag turns false. If a minute passes
        // first, the null result fails the assertion.
        assertEquals("light icons over the dark theme's lesson", false, FromStart.awaitOnMain { bar.isAppearanceLightStatusBars.takeIf { !it } })
    }
}
