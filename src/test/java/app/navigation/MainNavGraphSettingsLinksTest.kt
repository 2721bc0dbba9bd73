package app.navigation

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.navigation.destinations.DataExportScreenDestination
import app.navigation.destinations.SettingsScreenDestination
import app.navigation.destinations.YouScreenDestination
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainNavGraphSettingsLinksTest {
    /** The main graph opens the sound-effects, data-export, you and leagues links on their screens. */
    @Test
    fun settingsAndLeaguesLinksOpenTheirScreens() {
        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            // the screens' own content needs the app's view models; the graph's routing is what runs here
            DestinationsNavHost(MainNavGraph, navController = navController, start = YouScreenDestination) {
                composable(YouScreenDestination) {}
                composable(SettingsScreenDestination) {}
                composable(DataExportScreenDestination) {}
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        fun open(link: String): String? {
            navController.navigate(Uri.parse(link))
            shadowOf(Looper.getMainLooper()).idle()
            return navController.currentDestination?.route
        }

        assertEquals(SettingsScreenDestination.route, open("https://app.example/profile/sound-effects"))
        assertEquals(DataExportScreenDestination.route, open("https://app.example/account/settings/data-portal/personal-data-export"))
        assertEquals(YouScreenDestination.route, open("https://app.example/leagues"))
        assertEquals(YouScreenDestination.route, open("https://app.example/you"))
    }
}
