package app.ui.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import app.theme.ColorPalette
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The settings screen's sounds switch from the start: a switch that is on draws its track in the theme's primary 500. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SwitchColorsFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theSoundsSwitchWhenOnDrawsItsTrackInThePrimaryScale() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val root = FromStart.open("https://app.example/profile/sound-effects").window.decorView
        // the track's colour is read once its animation has ended: frames move the clock again, as Robolectric's default does
        ShadowChoreographer.setPaused(false)
        // the switch, once the server's setting (on) has been read
        val switch = FromStart.awaitOnMain {
            FromStart.nodes(root, merged = false).firstOrNull {
                it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On &&
                    it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Disabled)
            }
        }!!
        // the track's left end (the thumb of a switch that is on sits at the right, once it has moved there)
        val b = switch.boundsInWindow
        val x = b.center.x - 16 * root.resources.displayMetrics.density
        val primary = ColorPalette.LightPalette.Swatch5.colorAt(500).toArgb()
        val track = FromStart.awaitOnMain {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            bitmap.getPixel(x.toInt(), b.center.y.toInt()).takeIf { it == primary }
        }
        assertEquals(primary, track)
    }
}
