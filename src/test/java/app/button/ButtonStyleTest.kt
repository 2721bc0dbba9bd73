package app.button

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ButtonStyleTest {
    @Test
    fun tintedButtonTakesThePaletteStepThatStandsOutFromTheSurfaceAndNeutralWhenDisabled() {
        val palette = ColorPalette.LightPalette
        val colors = mutableListOf<Color>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme(colorScheme = lightColorScheme()) {
                colors += ButtonStyle.Tinted(palette.Swatch4, shimmer = false).backgroundColor(enabled = true)
                colors += ButtonStyle.Tinted(palette.Swatch8, shimmer = false).backgroundColor(enabled = true)
                colors += ButtonStyle.Tinted(palette.Swatch4, shimmer = false).backgroundColor(enabled = false)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // blue 500 stands out on the light surface; yellow 500 doesn't, so yellow 900
        assertEquals(
            listOf(palette.Swatch4.colorAt(500), palette.Swatch8.colorAt(900), palette.Swatch1.colorAt(500)),
            colors.take(3),
        )
    }
}
