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
import app.home2.HomeModule
import app.navigation.NavigatorImpl
import app.startup.User
import config.StorageModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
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
class YouScreenTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun showsTheSignedInUsersNameXpAndTheLongestStreakTheServerKeeps() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val userStore = StorageModule().userStore(app)
        // what sign-in and the stats sync leave in the user store
        runBlocking {
            userStore.updateData {
                it.copy(
                    user = User(firstName = "Ada", lastName = "Lovelace", isLoggedIn = true),
                    stats = User.Stats(lifetimeXp = 120),
                )
            }
        }
        val viewModel = YouViewModel(HomeModule().userApi(NetworkClient(app, OkHttpClient()), userStore), userStore)

        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.userData.value?.longestStreak == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ContentScreen(NavigatorImpl(rememberNavController()), viewModel) }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(activity)
        // the seed user's longest streak on the server is 3 days
        assertTrue(shown.toString(), listOf("Ada Lovelace", "AL", "3", "120", "Longest streak", "Total xp").all { it in shown })
    }

    private fun texts(activity: ComponentActivity): List<String> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = content.getChildAt(0) as ViewRootForTest
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
    }
}
