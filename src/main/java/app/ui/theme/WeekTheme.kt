package app.ui.theme

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import app.theme.ButtonColors
import app.theme.ColorScale

// Written from their caller, the streak's day row (app.battery.ui.WeekKt): the theme's accent and
// gray scales (ButtonColors'), read by weight, and the easings of things coming and going.

val ColorScheme.accentPalette: ColorScale get() = ButtonColors.accentPalette(this)

val ColorScheme.neutralPalette: ColorScale get() = ButtonColors.neutralPalette(this)

fun ColorScale.tone(weight: Int): Color = colorAt(weight)

fun ColorScale.accentTone(weight: Int): Color = colorAt(weight)

object AppEasing {
    val Enter = LinearOutSlowInEasing
    val Exit = FastOutLinearInEasing
}
