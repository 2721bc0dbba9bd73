/*
 * Draws two ActionButtons, the first selected and the second not, in a light Material 3 theme,
 * then checks each button's fill and its click wiring. After the main looper is idled, it finds
 * both buttons by their text through semantics and draws the whole window once into a bitmap. It
 * then reads one pixel per button and compares it with the primary swatch's 100 shade. Last, it
 * invokes the unselected button's click action.
 */
package app.ui.components

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import org.jalmeza.android.FromStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
class ActionButtonTest {
    /** The selected button fills with the primary scale's 100 (the other stays unfilled), and a click reaches onClick. */
    @Test
    fun selectedButtonTakesThePrimaryFillAndClicksReachOnClick() {
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme(colorScheme = lightColorScheme()) {
                Column {
                    ActionButton(true, { Text("Too expensive") }, { clicks += "Too expensive" }, Modifier.width(200.dp))
                    ActionButton(false, { Text("Other") }, { clicks += "Other" }, Modifier.width(200.dp))
                }
            }
        }
        // The content is composed and laid out on the main looper, so it must run before any node
        // is looked up or drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val selected = FromStart.clickable(root, "Too expensive")!!
        val other = FromStart.clickable(root, "Other")!!
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // inside the 2dp border, before the label's padding
        val inset = 5 * root.resources.displayMetrics.density
        // Each read uses the same bitmap, so both buttons are judged from one frame, at their
        // window bounds' left edge plus the inset and their vertical centre.
        val fill = { n: androidx.compose.ui.semantics.SemanticsNode ->
            n.boundsInWindow.let { b -> bitmap.getPixel((b.left + inset).toInt(), b.center.y.toInt()) }
        }
        val primary100 = ColorPalette.LightPalette.Swatch5.colorAt(100).toArgb()
        assertEquals(primary100, fill(selected))
        assertNotEquals(primary100, fill(other))

        // Clicking the unselected button and getting only "Other" shows that each callback is
        // bound to its own button, not just that one of them fired.
        other.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("Other"), clicks)
    }
}
