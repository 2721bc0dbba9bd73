/*
 * Sets up the app's MaterialTheme. It provides the custom text styles and default shapes, then
 * builds the color scheme from the light/dark flag and the chosen color. It hands colors, shapes
 * and typography to MaterialTheme around the content.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import org.jalmeza.android.data.stores.ColorTheme

// App level theme.
@Composable
fun provideTheme(isLightMode: Boolean, currentColor: ColorTheme?, content: @Composable () -> Unit) {
    // The providers must wrap the code below, because the .current reads there only see values
    // from an enclosing provider.
    CompositionLocalProvider(
        TypographyDefaults.localTextStyles provides TypographyDefaults.textStyles,
        Locals.LocalShapes provides Locals.defaultShapes,
    ) {
        val appColors = ThemeColors.colorScheme(isLightMode, currentColor)
        // This always reads Locals.defaultShapes, because it is provided just above.
        val baseShape = Locals.LocalShapes.current
        val appShapes = Shapes(
            baseShape.extraSmall,
            baseShape.small,
            baseShape.medium,
            baseShape.large,
            baseShape.extraLarge
        )
        // Typography's slots run display, headline, title, body and label, three of each. So, for
        // example, bodyLarge receives the 16.sp bodyMedium and labelLarge receives button.
        val baseTypography = TypographyDefaults.localTextStyles.current
        // Arguments are positional. headerXLarge appears twice and bodySmall appears in two
        // places, so one style fills each of those slots.
        val appTypography = Typography(
            baseTypography.display4XLarge,
            baseTypography.display3XLarge,
            baseTypography.display2XLarge,
            baseTypography.headerXLarge,
            baseTypography.headerXLarge,
            baseTypography.headerLarge,
            baseTypography.headerMedium,
            baseTypography.headerSmall,
            baseTypography.headerXSmall,
            baseTypography.bodyMedium,
            baseTypography.bodySmall,
            baseTypography.bodyXSmall,
            baseTypography.button,
            baseTypography.bodySmall,
            baseTypography.overline,
        )

        // The positional order here is color scheme, shapes, typography, content.
        MaterialTheme(
            appColors,
            appShapes,
            appTypography,
            content,
        )
    }
}
