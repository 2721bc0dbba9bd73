/*
 * Renders PaywallScreen in a bare activity, scrolls its list, then draws the whole view tree into
 * a bitmap with real pixels. It finds the Premium button's bounds from the semantics tree. It then
 * checks that the pixel beside the button, two pixels from the left edge, has the light scheme's
 * surface colour, so the panel and not a list card is drawn there.
 */
package app.paywall2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchasePanelSurfaceTest {
    /** The purchase panel stands on its own surface over the list's last card, as the first commit's panel content draws it (app/paywall2/ShadowedPaywallItem.kt:23-29). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePanelCoversTheListUnderIt() {
        // The plain Application and ComponentActivity keep the app's own startup and navigation
        // out of this test.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PaywallScreen(null, 0, true, {}, {}, {}) }
        // Each call steps the main looper 40 times by 20 ms, 800 ms of clock in all, so Compose
        // runs its frames and settles.
        val frames = { repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } }
        frames()
        // The content view's first child is the ComposeView that setContent adds, and that view's
        // first child is the Compose owner, which serves both the semantics and the drawing.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val nodes = { root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // Scrolling the list to index 6 puts its later items under the panel before the frame is
        // drawn.
        nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(6)
        frames()
        // The bounds are read after the scroll's frames, so the button's centre y matches the
        // bitmap drawn next.
        val button = nodes().first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Premium" } }.boundsInRoot
        // Drawing into an ARGB_8888 bitmap gives real pixels only because the test runs in NATIVE
        // graphics mode.
        val bitmap = Bitmap.createBitmap(root.view.width, root.view.height, Bitmap.Config.ARGB_8888).also { root.view.draw(Canvas(it)) }
        // Beside the button, in the panel's side margin.
        assertEquals(Integer.toHexString(lightColorScheme().surface.toArgb()), Integer.toHexString(bitmap.getPixel(2, button.center.y.toInt())))
    }
}
