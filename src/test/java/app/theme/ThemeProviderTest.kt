/*
 * Renders provideTheme in dark mode with ColorTheme.Bits inside a Robolectric activity. From
 * within its content it captures the Material colour scheme, the Material typography and the app's
 * local text styles. The checks expect the dark scheme's background, the app's
 * TypographyDefaults.textStyles object itself as the local, and Material's headlineLarge and
 * bodyLarge built from the app's styles and primary font family.
 */
package app.theme

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import org.jalmeza.android.data.stores.ColorTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeProviderTest {
    @Test
    fun darkModeGivesTheDarkSchemeAndTheAppTypographyReachesMaterialText() {
        var scheme: ColorScheme? = null
        var typography: Typography? = null
        var local: BrilliantTypography? = null
        // The vars are filled only when the composition runs, during the idle below, so they are
        // read after it.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            provideTheme(isLightMode = false, currentColor = ColorTheme.Bits) {
                scheme = MaterialTheme.colorScheme
                typography = MaterialTheme.typography
                local = TypographyDefaults.localTextStyles.current
                // drawn with the app's own font resources
                Text("Brilliant", style = MaterialTheme.typography.headlineLarge)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Only the background is compared, so other scheme colours may differ from darkColorScheme
        // without failing this.
        assertEquals(darkColorScheme().background, scheme!!.background)
        assertSame(TypographyDefaults.textStyles, local)
        assertEquals(TypographyDefaults.textStyles.headerXLarge, typography!!.headlineLarge)
        // Only bodyLarge's family is checked for the primary font; the other Material styles'
        // families are not asserted.
        assertEquals(TypographyDefaults.primaryFontFamily, typography!!.bodyLarge.fontFamily)
    }
}
