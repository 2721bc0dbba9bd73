package app.theme

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        assertEquals(PaletteColor.PURPLE, PaletteColor.fromColorString("#409D62FF"))
    }

    @Test
    fun unknownOrMalformedColourGivesNull() {
        assertNull(PaletteColor.fromColorString("#123456"))
        assertNull(PaletteColor.fromColorString("not a colour"))
    }
}
