package app.theme

import a0.L1_2
import a0.l3_2
import a0.u4_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.store.ColorChoice
import m0.b_2

// App level theme.
@Composable
fun provideTheme(isLightMode: Boolean, currentColor: ColorChoice?, content: b_2) {
    // The locals are provided first so the reads below see these values and not a surrounding
    // provider's.
    CompositionLocalProvider(
        TypographyDefaults.localTextStyles provides TypographyDefaults.textStyles,
        Locals.LocalPalette provides Locals.defaultSpec,
    ) {
        val appColors = ThemeColors.colorScheme(isLightMode, currentColor)
        // This always reads Locals.defaultSpec, because it is provided just above.
        val baseShape = Locals.LocalPalette.current
        val appShapes = l3_2(
            baseShape.extraSmall,
            baseShape.small,
            baseShape.medium,
            baseShape.large,
            baseShape.extraLarge
        )
        // This reads TypographyDefaults.textStyles, because it is provided just above.
        val baseTypography = TypographyDefaults.localTextStyles.current
        // Arguments are positional. header appears twice and paragraphMedium appears in two
        // places, so one style fills each of those slots.
        val appTypography = u4_2(
            baseTypography.display4XLarge,
            baseTypography.display3XLarge,
            baseTypography.display2XLarge,
            baseTypography.header,
            baseTypography.header,
            baseTypography.headerSmall,
            baseTypography.headerXSmall,
            baseTypography.headerXxSmall,
            baseTypography.headerXxxSmall,
            baseTypography.paragraphLarge,
            baseTypography.paragraphMedium,
            baseTypography.paragraphSmall,
            baseTypography.bodyLarge,
            baseTypography.paragraphMedium,
            baseTypography.bodySmall,
        )

        // content is rendered inside both the locals and the assembled theme.
        L1_2.a(
            appColors,
            appShapes,
            appTypography,
            content,
        )
    }
}
