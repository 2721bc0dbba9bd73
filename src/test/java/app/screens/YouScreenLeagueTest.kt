package app.screens

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.cohort.data.LeagueError
import app.cohort.data.ResultState
import app.home2.HomeModule
import app.navigation.NavigatorImpl
import config.StorageModule
import java.time.Duration
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YouScreenLeagueTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun showsTheUsersLeagueAndCohortFromTheServerAndReportsTheViewedRank() {
        val viewModel = leagueLoaded()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ContentScreen(NavigatorImpl(rememberNavController()), viewModel) }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(activity)
        // the seed user (120 XP, past the 50 XP unlock) is third in the Copper league's cohort
        assertTrue(shown.toString(), listOf("Copper", "Blaise P.", "340", "Ada L.").all { it in shown })
        assertTrue(shown.toString(), "League could not load" !in shown)

        // the shown leaderboard reports the user's rank to the server
        val user = stub.server.state().currentUser()
        val reported = System.currentTimeMillis() + 20_000
        while (user.lastViewedRank() != 3 && System.currentTimeMillis() < reported) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(3, user.lastViewedRank())
        // the leagues answer's lifetime XP (the seed user's 120) is what the stats card reads
        assertEquals(120, viewModel.userData.value?.lifetimeXp)
    }

    /** With the server out of reach, the league panel's state is the failure (the panel says the league could not load). */
    @Test
    fun theLeaguePanelFailsWhenTheServerCantBeReached() {
        stub.server.stop()
        val viewModel = leagueLoaded()
        assertEquals(LeagueError, viewModel.leagueState.value)
    }

    /** The you screen's view model once its league answer (or failure) is in. */
    private fun leagueLoaded(): YouViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val userStore = StorageModule().userStore(app)
        val networkClient = NetworkClient(app, OkHttpClient())
        val viewModel = YouViewModel(HomeModule().userApi(networkClient, userStore), userStore, networkClient)

        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.leagueState.value is ResultState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return viewModel
    }

    private fun texts(activity: ComponentActivity): List<String> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = content.getChildAt(0) as ViewRootForTest
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
    }
}
