package mivero

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.startup.User
import app.state.Streak
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * The course landing from the start: a chapter link opens MainActivity on the course, its levels and lessons from the server;
 * its streak counter is read as a button (the first commit's StreakButtonContent is clickable with Role.Button).
 */
@RunWith(RobolectricTestRunner::class)
class CourseFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun aChapterLinkOpensTheCourseLanding() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        runBlocking { app.userStore.updateData { it.copy(stats = User.Stats(streak = Streak(7))) } }

        val root = FromStart.open("https://learnapp.example/courses/logic-deduction/deduction").window.decorView
        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Grid Puzzles" in it } } ?: FromStart.texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Logic", "Deduction", "Grid Puzzles")))
        assertEquals(Role.Button, FromStart.awaitOnMain { FromStart.clickable(root, "7") }?.config?.getOrNull(SemanticsProperties.Role))
    }
}
