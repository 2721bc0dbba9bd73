package app.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ThemeColorsTest {
    @Test
    fun lightSchemeTakesLightPaletteAndDarkSchemeDarkPalette() {
        assertSame(ColorPalette.LightPalette, ThemeColors.palette(lightColorScheme()))
        assertSame(ColorPalette.DarkPalette, ThemeColors.palette(darkColorScheme()))
    }

    @Test
    fun darkPaletteDarkensEveryScaleButGray() {
        val light = lightColorScheme()
        val dark = darkColorScheme()
        assertEquals(ThemeColors.grayPalette(light).colorAt(500), ThemeColors.grayPalette(dark).colorAt(500))
        assertNotEquals(ThemeColors.bluePalette(light).colorAt(500), ThemeColors.bluePalette(dark).colorAt(500))
    }

    @Test
    fun contentOnALightSwatchIsBlackAndOnADarkOneWhite() {
        val gray = ColorPalette.LightPalette.Swatch1
        assertEquals(Color.Black, gray.safeColorAt(50))
        assertEquals(Color.White, gray.safeColorAt(950))
    }
}
