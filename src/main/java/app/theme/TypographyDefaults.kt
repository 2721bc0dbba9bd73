/*
 * Defines the app's font families and named text styles, plus a composition local whose default is
 * those styles. Every style is built by createTextStyle. It fills in letter spacing and line
 * height from the font size unless the caller passes them, so changing the 30.sp or 20.sp limits
 * moves many styles at once.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.R

@Suppress("MagicNumber")
object TypographyDefaults {
    /**
     * Defines the primary font family.
     */
    // Font arguments: resource, weight, style.
    val primaryFontFamily = FontFamily(
        listOf(
            Font(R.font.app_primary_regular),
            Font(R.font.app_primary_medium, FontWeight.Medium),
            Font(R.font.app_primary_bold, FontWeight.Bold),
            Font(R.font.app_primary_italic, style = FontStyle.Italic),
            Font(R.font.app_primary_medium_italic, FontWeight.Medium, FontStyle.Italic),
            Font(R.font.app_primary_bold_italic, FontWeight.Bold, FontStyle.Italic),
            Font(R.font.app_secondary_medium, FontWeight.Medium),
        )
    )

    /**
     * Defines a secondary font family for display type.
     */
    val secondaryFontFamily = FontFamily(
        listOf(
            Font(R.font.app_secondary_medium, FontWeight.Medium),
            Font(R.font.app_secondary_medium_italic, FontWeight.Medium, FontStyle.Italic),
        )
    )

    /**
     * Display styles use the secondary family at Medium weight, while headers and body text fall
     * back to the primary family. All four display sizes are 30.sp or more, so all of them get the
     * tighter tracking.
     */
    val textStyles = BrilliantTypography(
        // 🔘 display
        display4XLarge = createTextStyle(60.sp, FontWeight.Medium, secondaryFontFamily),
        display3XLarge = createTextStyle(54.sp, FontWeight.Medium, secondaryFontFamily),
        display2XLarge = createTextStyle(36.sp, FontWeight.Medium, secondaryFontFamily),
        displayXLarge = createTextStyle(30.sp, FontWeight.Medium, secondaryFontFamily),

        // ▤ header
        header4XLarge = createTextStyle(60.sp, FontWeight.Bold),
        header3XLarge = createTextStyle(48.sp, FontWeight.Bold),
        header2XLarge = createTextStyle(36.sp, FontWeight.Bold),
        headerXLarge = createTextStyle(30.sp, FontWeight.Bold),
        headerLarge = createTextStyle(24.sp, FontWeight.Bold),
        headerMedium = createTextStyle(20.sp, FontWeight.Bold),
        headerSmall = createTextStyle(16.sp, FontWeight.Bold),
        headerXSmall = createTextStyle(14.sp, FontWeight.Bold),

        //  ¶ paragraph
        bodyLarge = createTextStyle(20.sp),
        bodyMedium = createTextStyle(16.sp),
        bodySmall = createTextStyle(14.sp),
        bodyXSmall = createTextStyle(12.sp),
        buttonLarge = createTextStyle(
            20.sp,
            FontWeight.Medium,
            lineHeight = (1.25f).em,
        ),
        button = createTextStyle(
            16.sp,
            FontWeight.Medium,
            lineHeight = (1.25f).em,
        ),
        overline = createTextStyle(
            12.sp,
            FontWeight.Bold,
            letterSpacing = (0.01f).em,
            lineHeight = (1.1f).em,
        ),
    )

    /**
     * Its default factory returns textStyles, so reading it outside any provider still yields
     * these styles.
     */
    val localTextStyles = staticCompositionLocalOf { textStyles }

    /**
     * Default arguments may read earlier parameters, which is how letterSpacing and lineHeight
     * depend on fontSize. button passes 1.25em to replace the 1.5em its 16.sp would otherwise get,
     * and overline sets both values by hand.
     */
    fun createTextStyle(
        fontSize: TextUnit,
        fontWeight: FontWeight = FontWeight.Normal,
        fontFamily: FontFamily = primaryFontFamily,
        // Tighter tracking (in em) from 30.sp up.
        letterSpacing: TextUnit = run {
            // Only the numeric values are compared, so the unit of fontSize is not checked.
            val limit = 30.sp
            fontSize.compareTo(limit)
            // 30.sp and above gets -0.02em. For example, headerXLarge at 30 is tightened, while
            // headerLarge at 24 gets 0.
            (if (fontSize.value.compareTo(limit.value) >= 0) -0.02f else 0.0f).em
        },
        // Line height (in em) is taller below 20.sp.
        lineHeight: TextUnit = run {
            // For example, 20.sp gets 1.25em, which is 25.sp. 14.sp is below the limit and gets
            // 1.5em, which is 21.sp.
            val limit = 20.sp
            fontSize.compareTo(limit)
            (if (fontSize.value.compareTo(limit.value) >= 0) 1.25f else 1.5f).em
        },
    ): TextStyle = TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, lineHeight = lineHeight)
}
