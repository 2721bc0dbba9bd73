package app.screens

import androidx.test.core.app.ApplicationProvider
import app.startup.User
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The you link from the start: MainActivity opens the you screen with the user's name, XP and the server's longest streak. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class YouScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun showsTheSignedInUsersNameXpAndTheLongestStreakTheServerKeeps() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        // what sign-in and the stats sync leave in the user store
        runBlocking {
            app.userStore.updateData { it.copy(user = it.user.copy(firstName = "Ada", lastName = "Lovelace"), stats = User.Stats(lifetimeXp = 120)) }
        }

        val root = FromStart.open("https://app.example/you").window.decorView
        // the seed user's longest streak on the server is 3 days
        val want = listOf("Ada Lovelace", "AL", "3", "120", "Longest streak", "Total xp")
        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { it.containsAll(want) && it.getOrNull(it.indexOf("Longest streak") - 1) == "3" } } ?: FromStart.texts(root)
        assertTrue(shown.toString(), shown.containsAll(want))
        // the 3 on the longest streak card (the leaderboard shows the user's rank, 3, too)
        assertEquals(shown.toString(), "3", shown[shown.indexOf("Longest streak") - 1])
    }
}
