package app.league

import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The leagues link from the start: MainActivity opens the you screen, its leaderboard the server's cohort. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class LeaderboardFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    /** The seed user (Ada) signed in on the server stand-in: the leagues query reads the session's user. */
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theLeaguesLinkShowsTheServersLeaderboard() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val root = FromStart.open("https://app.example/leagues").window.decorView
        // the seed's cohort: Blaise (340 XP) first, Ada (120 XP, the user) third, in Copper
        val rows = listOf("Copper", "Blaise P.", "340", "Ada L.", "120")
        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { it.containsAll(rows) } } ?: FromStart.texts(root)
        assertTrue(shown.toString(), shown.containsAll(rows))
    }
}
