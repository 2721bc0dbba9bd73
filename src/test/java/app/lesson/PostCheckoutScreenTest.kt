/*
 * Renders the post-checkout destination inside a bare ComponentActivity, using the main navigation
 * graph started at that destination with a plan id and a trial length of 7. After idling the main
 * looper, the test collects every text from the Compose semantics tree and checks that the
 * expected strings are present. It then looks in the performance log for the page's loaded entry.
 */
package app.lesson

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.navigation.destinations.PostCheckoutScreenDestination
import com.ramcosta.composedestinations.DestinationsNavHost
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostCheckoutScreenTest {

    /** After a trial purchase the main graph's post-checkout destination shows the trial's welcome with its length and the plan. */
    @Test
    fun postCheckoutShowsTheTrialWelcome() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DestinationsNavHost(MainNavGraph, start = PostCheckoutScreenDestination(PostCheckoutNavArgs("premium_annual", 7)))
        }
        // Runs pending main-looper work, so composition has happened before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(activity)
        // The second string carries the trial length 7 from the nav args, so it shows that the
        // arguments reached the screen.
        assertTrue(shown.toString(), "String key 587" in shown && "String key 583: 7 Premium" in shown && "String key 244" in shown)
        // The page drawn, its load trace ends.
        assertTrue(ShadowLog.getLogsForTag("PerformanceTracking").any { it.msg.startsWith("post_checkout loaded") })
    }

    private fun texts(activity: ComponentActivity): List<String> {
        // Expects the content view's first child to be a ViewGroup whose own first child is the
        // Compose root; either cast throws if the layout differs.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = content.getChildAt(0) as ViewRootForTest
        // Reads unmerged nodes so that each text is collected separately; nodes without a Text
        // property contribute nothing.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
    }
}
