package app.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.theme.ColorPalette
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

// A tall screen, so that the staff settings' rows stand above the bottom bar.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StaffSettingsFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /**
     * From the start, for a user the server marks as staff: the settings' staff row (the hammer's)
     * opens the staff settings, which report themselves loaded; the web view debugging switch turned on is kept in the app store,
     * and draws its track in the theme's primary 500, as the settings' sounds switch does; the theme
     * selector's Light and Dark options show two different icons.
     */
    @Test
    fun webViewDebuggingTurnedOnIsStored() {
        stub.server.state().setStaff("ada@example.com", true)
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val root = FromStart.open("https://app.example/profile/sound-effects").window.decorView
        FromStart.reportWifi(app)

        // the staff row shows once the server's user (a staff member) is stored
        val staffRow = FromStart.awaitOnMain { FromStart.clickable(root, "Units") }
        assertNotNull(FromStart.texts(root).toString(), staffRow)
        staffRow!!.config[SemanticsActions.OnClick].action!!.invoke()

        val switch = FromStart.awaitOnMain {
            val nodes = FromStart.nodes(root, merged = true)
            val row = nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Web view debugging") }
                ?: return@awaitOnMain null
            nodes.firstOrNull { it.config.contains(SemanticsProperties.ToggleableState) && it.boundsInRoot.center.y in row.boundsInRoot.top..row.boundsInRoot.bottom }
        }
        assertNotNull(FromStart.texts(root).toString(), switch)
        // the screen ends its load trace as loaded (the first commit's body ends with the tracker's perform)
        val trace = FromStart.awaitOnMain { ShadowLog.getLogsForTag("PerformanceTracking").firstOrNull { it.msg.startsWith("staff_setting ") } }
        assertTrue(trace?.msg.toString(), trace!!.msg.startsWith("staff_setting loaded"))
        switch!!.config[SemanticsActions.OnClick].action!!.invoke()

        val kept = FromStart.awaitOnMain { runBlocking { app.appStore.data.first() }.isWebviewDebuggingEnabled.takeIf { it } }
        assertTrue(kept == true)

        // the track's left end, once the thumb has moved to the right (frames move the clock again)
        ShadowChoreographer.setPaused(false)
        val primary = ColorPalette.LightPalette.Swatch5.colorAt(500).toArgb()
        val b = switch.boundsInWindow
        val x = (b.center.x - 16 * root.resources.displayMetrics.density).toInt()
        val track = FromStart.awaitOnMain {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            bitmap.getPixel(x, b.center.y.toInt()).takeIf { it == primary }
        }
        assertEquals(primary, track)

        // the theme selector's Light and Dark options draw two different icons (the first commit's
        // FilledIcons.LightMode and DarkMode), not one shape in two tints: the white ink of Light
        // against the black ink of Dark, each in the 24 dp around its option's centre
        val half = (12 * root.resources.displayMetrics.density).toInt()
        fun ink(picture: Bitmap, label: String, wanted: Int): Set<Pair<Int, Int>> {
            val option = FromStart.nodes(root, merged = false).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(label) }
            val cx = option.boundsInWindow.center.x.toInt()
            val cy = option.boundsInWindow.center.y.toInt()
            return (-half until half).flatMap { dx -> (-half until half).map { dy -> dx to dy } }.filter { (dx, dy) ->
                val p = picture.getPixel(cx + dx, cy + dy)
                maxOf(Math.abs(android.graphics.Color.red(p) - android.graphics.Color.red(wanted)),
                    Math.abs(android.graphics.Color.green(p) - android.graphics.Color.green(wanted)),
                    Math.abs(android.graphics.Color.blue(p) - android.graphics.Color.blue(wanted))) < 48
            }.toSet()
        }
        val (light, dark) = FromStart.awaitOnMain {
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            (ink(picture, "Light", android.graphics.Color.WHITE) to ink(picture, "Dark", android.graphics.Color.BLACK))
                .takeIf { (l, d) -> l.isNotEmpty() && d.isNotEmpty() && l.size < 4 * half * half }
        } ?: (emptySet<Pair<Int, Int>>() to emptySet())
        val overlap = (light intersect dark).size.toFloat() / (light union dark).size
        assertTrue("Light ${light.size} px, Dark ${dark.size} px, overlap $overlap", light.isNotEmpty() && dark.isNotEmpty() && overlap < 0.8f)
    }
}
