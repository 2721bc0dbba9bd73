/*
 * Tests how PaletteColor turns server colour strings into entries and how an entry resolves to a
 * colour scale under a theme. fromColorString is expected to map known hex strings to their
 * entries, to match a translucent string to its opaque entry, and to return null for unknown or
 * unparsable text. resolveColor is read inside a light and a dark MaterialTheme, and each is
 * expected to give its own palette's Swatch4.
 */
package app.theme

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaletteColorTest {
    @Test
    fun serverColourStringMapsToItsPaletteColour() {
        // the 500 shade of a scale, and an entry's second fixed value
        assertEquals(PaletteColor.BLUE, PaletteColor.fromColorString("#456DFF"))
        assertEquals(PaletteColor.GREEN, PaletteColor.fromColorString("#179E7E"))
    }

    @Test
    fun translucentColourMatchesItsOpaqueSwatch() {
        // Eight hex digits put an alpha pair before the colour. The lookup is expected to match
        // the entry regardless of that alpha.
        assertEquals(PaletteColor.PURPLE, PaletteColor.fromColorString("#409D62FF"))
    }

    @Test
    fun unknownOrMalformedColourGivesNull() {
        assertNull(PaletteColor.fromColorString("#123456"))
        assertNull(PaletteColor.fromColorString("not a colour"))
    }

    @Test
    fun paletteColourTakesItsScaleFromTheLightOrDarkPaletteOfTheTheme() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // These are assigned inside the composition, which only runs when the looper is idled, so
        // they stay null until then.
        var light: ColorScale? = null
        var dark: ColorScale? = null
        activity.setContent {
            MaterialTheme(colorScheme = lightColorScheme()) { light = PaletteColor.BLUE.resolveColor() }
            MaterialTheme(colorScheme = darkColorScheme()) { dark = PaletteColor.BLUE.resolveColor() }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame requires the palette's own scale object, not an equal copy.
        assertSame(ColorPalette.LightPalette.Swatch4, light)
        assertSame(ColorPalette.DarkPalette.Swatch4, dark)
    }
}
