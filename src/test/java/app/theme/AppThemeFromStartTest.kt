package app.theme

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.data.stores.ColorTheme
import org.jalmeza.android.data.stores.Theme
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's theme from the start: the window is drawn in the stored theme's background, for staff only. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppThemeFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /** The colour most of the window is drawn in. */
    private fun mostDrawn(root: View): Int {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return pixels.toList().groupingBy { it }.eachCount().maxBy { it.value }.key
    }

    /** The colour most of the window is drawn in, once it is [colour] (or a minute has passed). */
    private fun drawnOnceIn(root: View, colour: Int): Int = FromStart.awaitOnMain { mostDrawn(root).takeIf { it == colour } } ?: mostDrawn(root)

    /**
     * The contrast of the text drawn in [bounds] against what it is drawn on: its strongest pixel
     * against the commonest one there.
     */
    private fun inkContrast(root: View, bounds: Rect): Float {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val xs = bounds.left.toInt().coerceIn(0, root.width - 1) until bounds.right.toInt().coerceIn(1, root.width)
        val ys = bounds.top.toInt().coerceIn(0, root.height - 1) until bounds.bottom.toInt().coerceIn(1, root.height)
        val pixels = xs.flatMap { x -> ys.map { y -> Color(bitmap.getPixel(x, y)) } }
        if (pixels.isEmpty()) return 0f
        val behind = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
        return pixels.maxOf { (maxOf(it.luminance(), behind.luminance()) + 0.05f) / (minOf(it.luminance(), behind.luminance()) + 0.05f) }
    }

    /** The settings, once the server's answer (the sounds switch) has been read. */
    private fun shown(root: View) =
        FromStart.awaitOnMain { FromStart.nodes(root, merged = false).firstOrNull { it.config.contains(SemanticsProperties.ToggleableState) } }

    /**
     * With Dark stored, the signed-in user is drawn the light scheme while stored as not staff; once the
     * server's user (a staff member) is stored, the dark one, and the system's dynamic colours once
     * DynamicSystem is stored. In the dark theme the notification settings' footer (notifications
     * not allowed) shows its message readably on its neutral 100 tint.
     */
    @Test
    fun theStoredDarkThemeIsDrawnForStaffOnly() {
        stub.server.state().setStaff("ada@example.com", true)
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        runBlocking { app.appStore.updateData { it.copy(theme = Theme.Dark) } }
        val activity = FromStart.open("https://app.example/profile/sound-effects")
        val root = activity.window.decorView
        assertNotNull(shown(root))
        assertEquals(lightColorScheme().background.toArgb(), mostDrawn(root))

        // the user is fetched once the network is up
        FromStart.reportWifi(app)
        assertEquals(darkColorScheme().background.toArgb(), drawnOnceIn(root, darkColorScheme().background.toArgb()))

        // the bell's row opens the notification settings; notifications aren't allowed, so the footer asks for them
        FromStart.awaitOnMain { FromStart.clickable(root, "Earthquake alert setting") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun message() = FromStart.nodes(root, merged = false).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Notification permission message" }
        }
        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Custom alerts" !in it && message() != null } }
        assertNotNull(FromStart.texts(root).toString(), shown)
        // the page's entrance has settled
        var frames = 0
        FromStart.awaitOnMain { (++frames).takeIf { it > 40 } }
        val contrast = inkContrast(root, message()!!.boundsInWindow)
        assertTrue("the footer's message against its tint in the dark theme: contrast $contrast", contrast >= 3f)

        runBlocking { app.appStore.updateData { it.copy(colorTheme = ColorTheme.DynamicSystem) } }
        val dynamic = dynamicDarkColorScheme(activity).background.toArgb()
        assertEquals(dynamic, drawnOnceIn(root, dynamic))
    }
}
