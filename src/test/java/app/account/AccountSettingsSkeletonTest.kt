/*
 * Checks that the account settings rows stay covered while the account summary has not arrived. An
 * interceptor blocks every request on a latch, so no response comes. The page is drawn with native
 * graphics into a bitmap, and pixels are sampled along the middle line of the "Live" row. A single
 * colour there means no text or control shows through. The finally block releases the latch, so
 * the blocked requests don't wait past the test.
 */
package app.account

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.navigation.NavigatorImpl
import app.navigation.destinations.AccountSettingsScreenDestination
import app.network.api.UserApi
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import config.StorageModule
import java.util.concurrent.CountDownLatch
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSettingsSkeletonTest {
    @get:Rule
    val stub = StubServerRule()

    /** While the account summary loads, the sections' skeleton covers their rows (SettingsScreenKt: "covered until the data has loaded"). */
    @Test
    fun theRowsAreCoveredWhileTheSummaryLoads() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val hold = CountDownLatch(1)
        // Each request waits here before it is sent, so no response reaches the page until the
        // latch is counted down.
        val client = OkHttpClient.Builder().addInterceptor { chain -> hold.await(); chain.proceed(chain.request()) }.build()
        val userApi = UserApi(NetworkClient(app, client), StorageModule().userStore(app))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        try {
            activity.setContent {
                DestinationsNavHost(MainNavGraph, start = AccountSettingsScreenDestination) {
                    composable(AccountSettingsScreenDestination) { SettingsPage(NavigatorImpl(navController), AccountSettingsViewModel(userApi)) }
                }
            }
            val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
            // Looked up again on each call, since the nodes are replaced as the page recomposes.
            fun row() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Live" } }
            val end = System.currentTimeMillis() + 20_000
            // The loop waits for the row to exist and for the root to be laid out. createBitmap
            // throws on a zero width.
            while ((row() == null || root.view.width == 0) && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            val bounds = row()!!.boundsInRoot
            val view = root.view
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            // the row's middle line, clear of the placeholder's rounded corners
            val y = bounds.center.y.toInt()
            // 24 px are trimmed from each end, so a row from 0 to 400 samples x = 24 to 375. The
            // set keeps each distinct colour once.
            val colors = (bounds.left.toInt() + 24 until bounds.right.toInt() - 24).map { bitmap.getPixel(it, y) }.toSet()
            // This makes sure the sampled span is long enough for one colour to mean a covered
            // row.
            assertTrue(bounds.width > 100)
            assertEquals("colours across the Live row", 1, colors.size)
        } finally {
            // Releases the blocked request threads even when an assertion fails.
            hold.countDown()
        }
    }
}
