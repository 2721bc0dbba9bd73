package app.ui.theme

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import app.theme.ButtonColors
import app.theme.ColorPalette2

// Written from their caller, the streak's day row (app.battery.ui.WeekKt): the theme's accent and
// gray scales (ButtonColors'), read by weight, and the easings of things coming and going.

val ColorScheme.accentPalette: ColorPalette2 get() = ButtonColors.accentPalette(this)

val ColorScheme.neutralPalette: ColorPalette2 get() = ButtonColors.neutralPalette(this)

fun ColorPalette2.tone(weight: Int): Color = colorAt(weight)

fun ColorPalette2.accentTone(weight: Int): Color = colorAt(weight)

object AppEasing {
    val Enter = LinearOutSlowInEasing
    val Exit = FastOutLinearInEasing
}
