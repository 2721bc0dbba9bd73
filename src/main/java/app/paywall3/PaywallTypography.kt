/*
 * Picks a display text style from the screen width in dp, shrinking the largest style on narrow
 * screens.
 */
package app.paywall3

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.TypographyDefaults

@Composable
fun responsiveTextStyle(): TextStyle {
    val config = LocalConfiguration.current
    val width = config.screenWidthDp
    // A width of 340 gives displayXLarge at 24sp, 400 gives plain displayXLarge, and 600 gives
    // display2XLarge.
    return when {
        width < 350 -> TypographyDefaults.localTextStyles.current.displayXLarge.copy(fontSize = 24.sp)
        width < 550 -> TypographyDefaults.localTextStyles.current.displayXLarge
        else -> TypographyDefaults.localTextStyles.current.display2XLarge
    }
}
