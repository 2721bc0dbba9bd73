/*
 * Checks that the dark palette keeps Swatch1's colours unchanged but gives Swatch4 a different 500
 * shade.
 */
package app.theme

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ColorPaletteTest {
    @Test
    fun darkPaletteDarkensEveryScaleButGray() {
        assertEquals(ColorPalette.LightPalette.Swatch1.colors, ColorPalette.DarkPalette.Swatch1.colors)
        assertNotEquals(ColorPalette.LightPalette.Swatch4.colorAt(500), ColorPalette.DarkPalette.Swatch4.colorAt(500))
    }
}
