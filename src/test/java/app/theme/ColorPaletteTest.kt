package app.theme

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ColorPaletteTest {
    @Test
    fun darkPaletteDarkensEveryScaleButGray() {
        assertEquals(ColorPalette.LightPalette.Swatch1.colors, ColorPalette.DarkPalette.Swatch1.colors)
        assertNotEquals(ColorPalette.LightPalette.Swatch4.colorAt(500), ColorPalette.DarkPalette.Swatch4.colorAt(500))
    }

    @Test
    fun contentOnALightSwatchIsBlackAndOnADarkOneWhite() {
        val gray = ColorPalette.LightPalette.Swatch1
        assertEquals(Color.Black, gray.safeColorAt(50))
        assertEquals(Color.White, gray.safeColorAt(950))
    }
}
